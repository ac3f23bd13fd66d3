package jp.co.teltetia.neco_livewallpaper_trial;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.View;

import com.android.internal.view.BaseSurfaceHolder;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start. Stands in for the phone's wallpaper system, with Robolectric as the host: it finds the
 * wallpaper service in the manifest, creates it, gives its engine a surface that draws into a
 * Bitmap, shows it, runs frames on the main looper, sends taps and a scroll offset, and writes the
 * screen to target/wallpaper.png. The second entry opens the settings activity that wallpaper.xml
 * names, as the picker's settings button does, and writes it to target/settings.png.
 *
 *   mvn test -Dtest=WallpaperHost#wallpaper "-Dtaps=540,300 360,900" -Doffset=0.5
 *   mvn test -Dtest=WallpaperHost#settings
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperHost {
	public static final int WIDTH = 720;
	public static final int HEIGHT = 1280;

	/** The surface the system would hand the engine: every canvas draws into one Bitmap. */
	public static class BitmapHolder extends BaseSurfaceHolder {
		public final Bitmap screen = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);

		@Override public Canvas lockCanvas() { return new Canvas(screen); }
		@Override public void unlockCanvasAndPost(Canvas canvas) { }
		@Override public boolean isCreating() { return false; }
		@Override public void setKeepScreenOn(boolean screenOn) { }
		@Override public void onUpdateSurface() { }
		@Override public void onRelayoutContainer() { }
		@Override public boolean onAllowLockCanvas() { return true; }
	}

	public static ResolveInfo wallpaperService() {
		Intent intent = new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(context().getPackageName());
		return context().getPackageManager().queryIntentServices(intent, PackageManager.GET_META_DATA).get(0);
	}

	/** Creates the service that the manifest names. */
	@SuppressWarnings("unchecked")
	public static Action create() throws Exception {
		Class<? extends WallpaperService> cls = (Class<? extends WallpaperService>) Class.forName(wallpaperService().serviceInfo.name);
		return (Action) Robolectric.buildService(cls).create().get();
	}

	/** Asks the service for its engine, attaches the surface and shows the wallpaper. */
	public static WallpaperService.Engine show(Action action, BitmapHolder holder) throws Exception {
		WallpaperService.Engine engine = action.onCreateEngine();
		Field field = WallpaperService.Engine.class.getDeclaredField("mSurfaceHolder");
		field.setAccessible(true);
		field.set(engine, holder);
		engine.onCreate(holder);
		engine.onSurfaceCreated(holder);
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, WIDTH, HEIGHT);
		engine.onVisibilityChanged(true);
		return engine;
	}

	public static void tap(WallpaperService.Engine engine, int x, int y) {
		engine.onCommand(WallpaperManager.COMMAND_TAP, x, y, 0, null, false);
	}

	/** Lets the main looper run the frames of that many milliseconds. */
	public static void run(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void wallpaper() throws Exception {
		BitmapHolder holder = new BitmapHolder();
		WallpaperService.Engine engine = show(create(), holder);
		run(2000);
		String offset = System.getProperty("offset", "");
		if (!offset.isEmpty()) {
			engine.onOffsetsChanged(Float.parseFloat(offset), 0, 0.5f, 0, 0, 0);
		}
		for (String point : System.getProperty("taps", "").trim().split("\\s+")) {
			if (!point.isEmpty()) {
				String[] xy = point.split(",");
				tap(engine, Integer.parseInt(xy[0]), Integer.parseInt(xy[1]));
				run(300);
			}
		}
		run(500);
		write(holder.screen, "target/wallpaper.png");
	}

	@Test
	@SuppressWarnings("unchecked")
	public void settings() throws Exception {
		String name = new WallpaperInfo(context(), wallpaperService()).getSettingsActivity();
		Intent intent = new Intent().setClassName(context(), name);
		Activity activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(name), intent).setup().get();
		View view = activity.getWindow().getDecorView();
		Bitmap screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(screen));
		write(screen, "target/settings.png");
	}

	private static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	private static void write(Bitmap screen, String path) throws Exception {
		try (FileOutputStream out = new FileOutputStream(path)) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Wrote " + path);
	}
}
