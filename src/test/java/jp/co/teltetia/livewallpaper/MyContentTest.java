/*
 * Pins MyAnim's eased, stepped and curved interpolation, MyContent's frame and segment sequencing,
 * and MyCommon's day count to exact values. Each time is passed in as an argument, so only the day
 * count reads a clock.
 */
package jp.co.teltetia.livewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.format.DateUtils;

import jp.co.teltetia.neco_livewallpaper_trial.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The timing rules that every animated part of the wallpaper rests on. */
@RunWith(RobolectricTestRunner.class)
public class MyContentTest {

	static MyAnim move(int speed, long steps) {
		MyAnim anim = new MyAnim(100);
		anim.toMove(100, 0, speed, steps);
		return anim;
	}

	@Test
	public void easesStepsAndBendsTheMotion() {
		// At half time the linear move is at 50, slow-to-fast lags at 29 and fast-to-slow leads at
		// 70. With only four steps, 60 ms still expects 50, two of the four stops.
		assertEquals(50, move(MyAnim.SPEED_NORMAL, 100).getX(0, 50), 0.01f);
		assertEquals(29, move(MyAnim.SPEED_SLOW_TO_FAST, 100).getX(0, 50), 0.01f);
		assertEquals(70, move(MyAnim.SPEED_FAST_TO_SLOW, 100).getX(0, 50), 0.01f);
		assertEquals(14, move(MyAnim.SPEED_SLOW_TO_SLOW, 100).getX(0, 25), 0.01f);
		assertEquals(50, move(MyAnim.SPEED_NORMAL, 4).getX(0, 60), 0.01f);

		MyAnim curve = new MyAnim(100);
		curve.setBezier(100, 0, 100, 0);
		// The values fit a cubic curve with both controls at (100, 0) and its end still at the
		// start: 0.375·100 + 0.375·100 = 75, and y from 5 gives 0.125·5 + 0.125·5 = 1.25. Moving
		// the end to 40 adds 0.125·40 = 5.
		assertEquals(75, curve.getX(0, 50), 0.01f);
		assertEquals(1.25f, curve.getY(5, 50), 0.01f);
		curve.toMove(40, 0);
		assertEquals(80, curve.getX(0, 50), 0.01f);

		MyAnim turn = new MyAnim(100);
		turn.toRotate(90);
		turn.toScale(3, 1);
		turn.toAlpha(0);
		assertEquals(45, turn.getDegrees(0, 50), 0.01f);
		assertEquals(2, turn.getScaleX(1, 50), 0.01f);
		assertEquals(128, turn.getAlpha(255, 50));
		assertEquals(7, turn.getX(7, 50), 0);
	}

	@Test
	public void walksFramesToTheirBoundariesThenStopsOrLoops() {
		MyContent content = new MyContent(RuntimeEnvironment.getApplication().getResources());
		content.addImage(R.drawable.icon, 100);
		content.addImage(R.drawable.trial, 200);
		content.addImage(R.drawable.neco_tag, 0);
		// The durations add to 300 but the total is 1300, and the third frame, given 0, lasts from
		// 1301 to 2300, so a zero duration counts as 1000.
		assertEquals(1300, content.imageAllTime);
		assertEquals(48, content.width);

		content.startImage(false, 1000);
		content.imageExecute(1000);
		assertEquals(0, (int) content.nowImage);
		content.imageExecute(1100);
		assertEquals(0, (int) content.nowImage);
		content.imageExecute(1101);
		assertEquals(1, (int) content.nowImage);
		content.imageExecute(2300);
		assertEquals(2, (int) content.nowImage);
		assertTrue(content.imageStartFlag);
		content.imageExecute(2301);
		assertEquals(2, (int) content.nowImage);
		assertFalse(content.imageStartFlag);

		content.startImage(true, 0);
		content.imageExecute(1350);
		assertEquals(0, (int) content.nowImage);
		// The loop restarts at the time of the call, 1350, not at the 1300 boundary.
		assertEquals(1350, content.imageStartTime);
	}

	@Test
	public void chainsSegmentsThenHoldsTheEndOrLoopsFromTheBase() {
		MyContent content = new MyContent(RuntimeEnvironment.getApplication().getResources());
		content.addAnim(100);
		assertEquals(1, content.addAnim(100));
		content.getAnim(0).toMove(100, 0);
		// toMove takes end positions, not offsets: this segment keeps x at 100 and takes y from 0
		// to 50, so halfway through it y is 25 and alpha is 128.
		content.getAnim(1).toMove(100, 50);
		content.getAnim(1).toAlpha(0);

		content.startAnim(false, 0);
		content.animExecute(50);
		assertEquals(50, content.nowX, 0.01f);
		content.animExecute(150);
		assertEquals(100, content.nowX, 0.01f);
		assertEquals(25, content.nowY, 0.01f);
		assertEquals(128, content.nowAlpha);
		content.animExecute(250);
		assertEquals(50, content.nowY, 0.01f);
		assertEquals(0, content.nowAlpha);
		assertFalse(content.animStartFlag);

		content.startAnim(true, 0);
		content.animExecute(250);
		assertEquals(50, content.nowX, 0.01f);
		assertEquals(250, content.animStartTime);
	}

	@Test
	public void countsWholeDaysSinceTheFirstStart() {
		MyCommon common = new MyCommon();
		common.firstTime = System.currentTimeMillis() - 2 * DateUtils.DAY_IN_MILLIS - DateUtils.HOUR_IN_MILLIS;
		// Whole days count the same in either direction: two days and an hour back gives 2, and
		// three days and an hour ahead gives 3.
		assertEquals(2, common.getAppElapsedDay());
		common.firstTime = System.currentTimeMillis() + 3 * DateUtils.DAY_IN_MILLIS + DateUtils.HOUR_IN_MILLIS;
		assertEquals(3, common.getAppElapsedDay());
	}
}
