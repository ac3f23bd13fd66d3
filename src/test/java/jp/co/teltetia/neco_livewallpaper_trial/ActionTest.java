/*
 * Runs the wallpaper through WallpaperHost and checks the behaviour a user would meet: the
 * animated scene, its pause while hidden, tap reactions, scrolling and fitting to other screen
 * shapes, battery broadcasts, the trial notice and stored data. Frames advance only when run moves
 * the main looper's clock, so each check reads state after a known number of milliseconds.
 */
package jp.co.teltetia.neco_livewallpaper_trial;

import static jp.co.teltetia.neco_livewallpaper_trial.WallpaperHost.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.BatteryManager;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.text.format.DateUtils;

import java.lang.reflect.Field;

import jp.co.teltetia.livewallpaper.MyContent;
import jp.co.teltetia.livewallpaper.MyWallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The wallpaper's jobs, started as WallpaperHost starts it on a 720×1280 screen (1.25 px a design unit). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActionTest {
	static final int SKY = Color.rgb(146, 221, 212);

	Action action;
	WallpaperHost.BitmapHolder holder = new WallpaperHost.BitmapHolder();
	WallpaperService.Engine engine;

	void show() throws Exception {
		action = WallpaperHost.create();
		engine = WallpaperHost.show(action, holder);
	}

	int pixel(int x, int y) {
		return holder.screen.getPixel(x, y);
	}

	void tap(int x, int y) {
		WallpaperHost.tap(engine, x, y);
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * Reads a private MyWallpaperService field from the action by reflection, which needs the
	 * action to be a MyWallpaperService; any numeric field comes back as a float.
	 */
	float field(String name) throws Exception {
		Field field = MyWallpaperService.class.getDeclaredField(name);
		field.setAccessible(true);
		return ((Number) field.get(action)).floatValue();
	}

	@Test
	public void drawsTheAnimatedSceneWhileVisible() throws Exception {
		show();
		run(1200);
		// After 1.2 s, huusen_0 has moved up past y 615 and neco_bg has moved down past 225.
		assertTrue(action.get("huusen_0").nowY < 615);
		assertTrue(action.get("neco_bg").nowY > 225);
		assertEquals(SKY, pixel(412, 25));
		// (637, 625) and (200, 562) are the points tapped later to reach neco_bg and usagi_bg.
		assertEquals(Color.rgb(200, 170, 140), pixel(637, 625));
		assertEquals(Color.rgb(240, 200, 210), pixel(200, 562));

		engine.onVisibilityChanged(false);
		// The bitmap is blackened after hiding, and 500 ms later the sky point is still black, so
		// no frame is drawn while hidden.
		holder.screen.eraseColor(Color.BLACK);
		run(500);
		assertEquals(Color.BLACK, pixel(412, 25));
	}

	@Test
	public void tapsBlinkTheSunAndMakeTheCharactersJumpOnce() throws Exception {
		show();
		run(100);
		MyContent neco = action.get("neco_bg");
		tap(412, 25);
		assertTrue(neco.animInfinity);
		assertFalse(action.get("taiyou_eye").imageStartFlag);

		tap(637, 625);
		// A tap on the character replaces its looping animation with a one-off run.
		assertFalse(neco.animInfinity);
		long jumpStart = neco.animStartTime;
		run(100);
		tap(637, 625);
		// A second tap during that run leaves its start time unchanged, so the run is not
		// restarted.
		assertEquals(jumpStart, neco.animStartTime);
		run(2100);
		assertTrue(Math.abs(neco.nowY - 140) < 5 || Math.abs(neco.nowY - 380) < 5);
		run(2300);
		assertTrue(neco.animInfinity && neco.animStartFlag);

		tap(200, 562);
		assertFalse(action.get("usagi_bg").animInfinity);
		// At offset 0.5 the scene has shifted, so (495, 207) lands on taiyou_eye and (527, 750) on
		// kuro_bg.
		engine.onOffsetsChanged(1, 0, 0.5f, 0, 0, 0);
		tap(495, 207);
		tap(527, 750);
		assertFalse(action.get("kuro_bg").animInfinity);
		assertTrue(action.get("taiyou_eye").imageStartFlag);
		run(600);
		assertFalse(action.get("taiyou_eye").imageStartFlag);
		// taiyou_eye does not loop: 600 ms later it has stopped and holds frame 6.
		assertEquals(6, (int) action.get("taiyou_eye").nowImage);
	}

	@Test
	public void scrollsAcrossTheSceneAndFitsItToTheScreen() throws Exception {
		show();
		run(20);
		assertEquals(Color.rgb(200, 170, 140), pixel(637, 625));
		engine.onOffsetsChanged(1, 0, 0.5f, 0, 0, 0);
		run(20);
		assertEquals(Color.rgb(90, 90, 110), pixel(637, 625));
		// 1280 px at 1.25 px a unit is 1024 units of height, so the height fits and baseY is 0.
		// The 720 px width covers 576 units, leaving 448 of the 1024-unit scene to scroll.
		assertEquals(1.25f, field("uiPer"), 0);
		assertEquals(448, field("offsetWidth"), 0);
		assertEquals(0, field("baseY"), 0);

		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 1280, 720);
		assertEquals(0, field("offsetWidth"), 0);
		// In landscape the 1024 units fill 1280 px, leaving nothing to scroll. The 720 px height
		// shows 576 of the 1024 units, and the 448 left over are split evenly, giving 224.
		assertEquals(224, field("baseY"), 0);
		action.setViewSize(1024, 1024, MyWallpaperService.Y_TOP);
		assertEquals(0, field("baseY"), 0);
		action.setViewSize(1024, 1024, MyWallpaperService.Y_BOTTOM);
		// Y_TOP aligns the scene's top (baseY 0) and Y_BOTTOM its bottom (baseY the whole 448).
		assertEquals(448, field("baseY"), 0);
	}

	void battery(int status, int level, Integer scale) {
		Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_STATUS, status).putExtra(BatteryManager.EXTRA_LEVEL, level);
		if (scale != null) {
			intent.putExtra(BatteryManager.EXTRA_SCALE, scale);
		}
		app().sendBroadcast(intent);
		// The receiver runs on the main looper, so the looper must idle before the values are
		// read.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void readsBatteryBroadcastsWhileVisible() throws Exception {
		show();
		battery(BatteryManager.BATTERY_STATUS_CHARGING, 45, 90);
		assertEquals(BatteryManager.BATTERY_STATUS_CHARGING, action.myCommon.batteryStatus);
		// Level 45 of scale 90 is 50 percent, while without a scale the level is taken as it is.
		assertEquals(50, action.myCommon.batteryValue);
		battery(BatteryManager.BATTERY_STATUS_FULL, 45, null);
		assertEquals(45, action.myCommon.batteryValue);

		engine.onVisibilityChanged(false);
		battery(BatteryManager.BATTERY_STATUS_DISCHARGING, 10, 100);
		// Once hidden, the broadcast leaves the value at 45.
		assertEquals(45, action.myCommon.batteryValue);
	}

	@Test
	public void showsTheTrialNoticeFromTheThirdDay() throws Exception {
		NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		show();
		long firstTime = action.readLongData("firstTime");
		assertTrue(firstTime > 0);
		run(20);
		assertEquals(0, shadowOf(notifications).size());
		assertEquals(SKY, pixel(220, 105));

		action.saveLongData("firstTime", firstTime - 3 * DateUtils.DAY_IN_MILLIS);
		// A fresh bitmap keeps pixels from the first engine from passing the check.
		holder = new WallpaperHost.BitmapHolder();
		show();
		run(20);
		// Starting again keeps the stored start time rather than replacing it.
		assertEquals(firstTime - 3 * DateUtils.DAY_IN_MILLIS, action.readLongData("firstTime"));
		Notification notice = shadowOf(notifications).getNotification(0);
		assertEquals(app().getString(R.string.trial_end_message), notice.tickerText.toString());
		assertEquals(app().getString(R.string.app_name), notice.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals(app().getString(R.string.trial_end_message_description), notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(app().getString(R.string.uistore_app_url), shadowOf(notice.contentIntent).getSavedIntent().getDataString());
		// Three days in, a notice is drawn over the point that was sky, alongside the system
		// notification.
		assertEquals(Color.rgb(190, 30, 30), pixel(220, 105));

		tap(30, 300);
		// Only a tap on the drawn notice opens anything, and (30, 300) misses it.
		assertNull(shadowOf(app()).getNextStartedActivity());
		tap(30, 110);
		Intent browser = shadowOf(app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(app().getString(R.string.uistore_appbtn_url), browser.getDataString());
	}

	@Test
	public void keepsSavedDataAcrossEnginesAndFindsResourcesByName() throws Exception {
		Action first = WallpaperHost.create();
		first.onCreateEngine();
		first.saveStringData("name", "tama");
		first.saveIntData("count", 7);
		first.saveLongData("time", 1L << 40);
		first.saveFloatData("scale", 1.5f);

		Action second = WallpaperHost.create();
		second.onCreateEngine();
		assertEquals("tama", second.readStringData("name"));
		assertEquals(7, second.readIntData("count"));
		assertEquals(1L << 40, second.readLongData("time"));
		assertEquals(1.5f, second.readFloatData("scale"), 0);
		assertEquals("", second.readStringData("missing"));
		// Looks up a field of R.drawable by name, giving 0 for a name that has no field.
		assertEquals(R.drawable.neco_face, second.myCommon.getClassMember(R.drawable.class, "neco_face"));
		assertEquals(0, second.myCommon.getClassMember(R.drawable.class, "inu_face"));
	}
}
