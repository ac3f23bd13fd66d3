package jp.co.teltetia.neco_livewallpaper_trial;

import static jp.co.teltetia.neco_livewallpaper_trial.WallpaperHost.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.service.wallpaper.WallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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

	@Test
	public void drawsTheAnimatedSceneWhileVisible() throws Exception {
		show();
		run(1200);
		assertTrue(action.get("huusen_0").nowY < 615);
		assertTrue(action.get("neco_bg").nowY > 225);
		assertEquals(SKY, pixel(412, 25));
		assertEquals(Color.rgb(200, 170, 140), pixel(637, 625));
		assertEquals(Color.rgb(240, 200, 210), pixel(200, 562));

		engine.onVisibilityChanged(false);
		holder.screen.eraseColor(Color.BLACK);
		run(500);
		assertEquals(Color.BLACK, pixel(412, 25));
	}
}
