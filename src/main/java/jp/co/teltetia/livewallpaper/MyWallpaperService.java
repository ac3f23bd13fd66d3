package jp.co.teltetia.livewallpaper;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Runs a live wallpaper that keeps named content objects in a design-size coordinate space and
 * scales them onto the wallpaper surface. The engine turns surface size and launcher scroll into a
 * scale (uiPer) and a visible origin (baseX, baseY). It converts touches back into design
 * coordinates and records battery state in myCommon. While visible, the engine draws frames
 * through a handler roughly every 2 ms. Each frame draws the contents in insertion order between a
 * background fill and a top fill. Empty hook methods (startAction, loopAction, touchAction and
 * others) are called at fixed points for a subclass to override. The engine and the service share
 * these service-level fields.
 */
public class MyWallpaperService extends WallpaperService {

	// 呼び出し設定↓

	//スプレッド名
	public static String SHARED_PREFS_NAME = "ihihi.ihihi.mywall"; // ←これ変えると状態がリセットされます。

	//画面の上下基準
	public static final int Y_TOP = 0;    // 上寄せ
	/**
	 * Default vertical alignment, used by the two-argument setViewSize and as the initial
	 * myTopType.
	 */
	public static final int Y_CENTER = 1; // 中央寄せ(デフォルト値)
	public static final int Y_BOTTOM = 2; // 下寄せ
	
	//設定保持領域
	SharedPreferences prefs = null;
	/**
	 * Assigned in the engine constructor, so each new engine replaces the service-wide preferences
	 * and editor.
	 */
	SharedPreferences.Editor prefsEditor = null;

	// 呼び出し設定↑



	@Override
	public Engine onCreateEngine() {
		return new myEngine();
	}

	class myEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener {

		private Canvas c = null;
		private Matrix matrix = new Matrix();
		private long oldTime = 0;
		private boolean isVisible = false;

		public myEngine() {
			super();

			prefs = getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
			prefs.registerOnSharedPreferenceChangeListener(this);
			// Called once with a null key so prefChangeAction sees the initial settings before any
			// real change arrives.
			onSharedPreferenceChanged(prefs, null);
			// The editor must exist before the first-run check below, because saveLongData writes
			// through it.
			prefsEditor = prefs.edit();

			// A missing key reads as 0, so 0 marks the first run; later engines keep the stored
			// time.
			if (readLongData("firstTime") == 0) {
				saveLongData("firstTime", System.currentTimeMillis());
			}
			myCommon.firstTime = readLongData("firstTime");
		}

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			setTouchEventsEnabled(true);
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			myHandler.removeCallbacks(myRun);
			prefs.unregisterOnSharedPreferenceChangeListener(this);
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
			startAction();
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			// Store the surface size in pixels, then recompute the scale and origin from it.
			viewWidth = width;
			viewHeight = height;
			sizeExecute();
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			isVisible = false;
			myHandler.removeCallbacks(myRun);
		}

		@Override
		public void onDesiredSizeChanged(int desiredWidth, int desiredHeight) {
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset, float xStep, float yStep, int xPixels, int yPixels) {
			// Maps the launcher scroll fraction onto the horizontal overflow; e.g. offsetWidth 30
			// and xOffset 0.5 give baseX 15.
			baseX = (int) (offsetWidth * xOffset);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			isVisible = visible;
			// The battery receiver is registered only while the wallpaper is visible. The frame
			// loop is restarted here, or stopped when the wallpaper is hidden.
			if (visible) {
				IntentFilter filter = new IntentFilter();
				filter.addAction(Intent.ACTION_BATTERY_CHANGED);
				registerReceiver(batteryReceiver, filter);

				reStartAction();

				drawFrame();

			} else {
				myHandler.removeCallbacks(myRun);

				unregisterReceiver(batteryReceiver);
			}
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			super.onTouchEvent(event);
			// Screen pixels to design units: divide by the scale, then add the visible origin. For
			// example, x 300 with uiPer 1.5 and baseX 15 gives 215.
			int tmpX = (int) (event.getX() / uiPer + baseX);
			int tmpY = (int) (event.getY() / uiPer + baseY);

			switch (event.getAction()) {
				// Touch actions other than down, move and up are ignored.
				case MotionEvent.ACTION_DOWN: // タッチ時
					touchAction("Down", tmpX, tmpY, (int) event.getX(), (int) event.getY());
					break;
				case MotionEvent.ACTION_MOVE: // 移動時
					touchAction("Move", tmpX, tmpY, (int) event.getX(), (int) event.getY());
					break;
				case MotionEvent.ACTION_UP: // 離した時
					touchAction("Up", tmpX, tmpY, (int) event.getX(), (int) event.getY());
					break;
			}
		}

		@Override
		public Bundle onCommand(String action, int x, int y, int z, Bundle extras, boolean resultRequested) {
			// Launcher taps are converted the same way as touches and reported as "Tap".
			if (action.equals(WallpaperManager.COMMAND_TAP)) {
				int tmpX = (int) (x / uiPer + baseX);
				int tmpY = (int) (y / uiPer + baseY);
				touchAction("Tap", tmpX, tmpY, x, y);
			}
			return super.onCommand(action, x, y, z, extras, resultRequested);
		}

		@Override
		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
			prefChangeAction(key);
		}

		private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				// バッテリー情報から充電状態取得
				int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
				// Level and scale are read as floats so the ratio is not truncated; e.g. 45/100
				// gives batteryValue 45.
				float level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
				float scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
				myCommon.batteryStatus = status;
				myCommon.batteryValue =  (int)(100.0f * (level / scale));
			}
		};

		// 内部ロジック @@

		synchronized void drawFrame() {
			// Called on the handler thread through myRun. The method is synchronized so frames
			// don't overlap. Each call draws one frame and, while visible, schedules the next.
			SurfaceHolder holder = getSurfaceHolder();
			long nowTime = SystemClock.uptimeMillis();

			// Logs how many frames ran in roughly the last second, then restarts the count.
			if (nowTime > tmpFrameRateTime + 1000) {
				Log.d("MyWallPaper", "FrameRate=" + tmpFrameRateCount);
				tmpFrameRateTime = nowTime;
				tmpFrameRateCount = 0;
			}
			tmpFrameRateCount++;

			// Clamps the clock so the elapsed time passed to the hooks is never negative. The
			// first frame gets the whole uptime, because oldTime starts at 0.
			if (oldTime > nowTime) {
				nowTime = oldTime;
			}
			long oneTime = nowTime - oldTime;
			oldTime = nowTime;

			try {
				c = holder.lockCanvas();
				if (c != null) {
					// 描画処理

					// 更新処理
					loopAction(c, nowTime, oneTime);

					// 背景描画
					c.drawColor(bgColor);

					// loopAction has already run before the background fill. Contents follow
					// LinkedHashMap insertion order, so later-added keys appear on top.
					for (Map.Entry<String, MyContent> entry : myContents.entrySet()) {
						String key = entry.getKey();
						MyContent info = entry.getValue();

						if (info.visible) {
							info.animExecute(nowTime);
							info.imageExecute(nowTime);

							// Points are scaled about the scale pivot, then rotated about the
							// rotate pivot, then moved to the position minus the visible origin,
							// and finally multiplied by uiPer. For example, nowX 215, baseX 15 and
							// uiPer 1.5 give x 300.
							matrix.reset();
							matrix.preRotate(info.nowDegrees, info.getRotatePointX(), info.getRotatePointY());
							matrix.preScale(info.nowScaleX, info.nowScaleY, info.getScalePointX(), info.getScalePointY());
							matrix.postTranslate(info.nowX - baseX, info.nowY - baseY);
							matrix.postScale(uiPer, uiPer);

							if (info.nowImage != null) {

								// nowImage is the key of the current image in the content's image
								// map.
								MyContentImage cImage = info.image.get(info.nowImage);
								cImage.draw(c, info.nowAlpha, info.colorFilter, info.maskFilter, matrix);

							}
						}
					}

					// 天板描画
					c.drawColor(topColor);

					// preLoopAction runs after the top colour fill, so anything it draws lies over
					// all content.
					preLoopAction(c, nowTime, oneTime);
				}
			} finally {
				// The canvas is posted even if a hook throws, so the surface lock is released.
				if (c != null) {
					holder.unlockCanvasAndPost(c);
				}
			}

			// Any pending callback is removed first, so only one future frame is ever queued.
			myHandler.removeCallbacks(myRun);

			// ループさせる
			if (isVisible) {
				myHandler.postDelayed(myRun, 2);
			}
		}
		private final Runnable myRun = new Runnable() {
			@Override
			public void run() {
				drawFrame();
			}
		};
	}


	// 汎用関数

	private Handler myHandler = new Handler();
	/**
	 * myWidth and myHeight are the design size, and viewWidth and viewHeight are the surface size
	 * in pixels. uiPer is pixels per design unit, and baseX and baseY are the design coordinates
	 * of the surface's top-left corner.
	 */
	private int myWidth = 100;
	private int myHeight = 100;
	private int viewWidth = 100;
	private int viewHeight = 100;
	private float uiPer = 1;
	private int baseX = 0;
	private int baseY = 0;
	/**
	 * Design-unit width left over beyond the visible area, used as the horizontal scroll range.
	 */
	private float offsetWidth = 0;
	private int myTopType = Y_CENTER;
	private int bgColor = Color.BLACK;
	private int topColor = Color.TRANSPARENT;
	private int tmpFrameRateCount = 0;
	private long tmpFrameRateTime = 0;
	/**
	 * Off-screen bitmap at design size, used only for hit-testing in isTouch.
	 */
	Bitmap touchBitmap = null;
	Canvas touchCanvas = null;
	Paint touchPaint = new Paint();
	Matrix touchMatrix = new Matrix();
	Path touchPath = new Path();

	/* 背景色の設定 */

	public void setBgColor(int r, int g, int b) {
		bgColor = Color.rgb(r, g, b);
	}

	public void setBgColor(int color) {
		bgColor = color;
	}

	/* 天板色の設定 */
	public void setTopColor(int a, int r, int g, int b) {
		topColor = Color.argb(a, r, g, b);
	}

	public void setTopColor(int color) {
		topColor = color;
	}

	/* 画面サイズの設定 */
	public void setViewSize(int width, int height) {
		setViewSize(width, height, Y_CENTER);
	}

	public void setViewSize(int width, int height, int topType) {
		myWidth = width;
		myHeight = height;
		myTopType = topType;
		sizeExecute();

		if (touchBitmap != null) {
			touchBitmap.recycle();
			touchBitmap = null;
		}
		// The bitmap is allocated at design size, so isTouch coordinates must lie inside
		// 0..myWidth-1 and 0..myHeight-1.
		touchBitmap = Bitmap.createBitmap(myWidth, myHeight, Bitmap.Config.RGB_565);
		touchCanvas = new Canvas(touchBitmap);
		touchPaint.setColor(Color.RED);

	}


	private void sizeExecute() {
		// Nothing changes until all four sizes are positive, so the previous scale stays in
		// effect.
		if (myWidth > 0 && myHeight > 0 && viewWidth > 0 && viewHeight > 0) {
			// The axis with the smaller ratio is fitted and the other is cropped. For example,
			// design 480x800 on a 1080x1440 surface gives ratios 2.25 and 1.8. The width is fitted
			// with uiPer 2.25, leaving 640 visible rows, and centred alignment gives baseY 80.
			if ((float) viewWidth / (float) myWidth > (float) viewHeight / (float) myHeight) {
				uiPer = (float) viewWidth / (float) myWidth;
				offsetWidth = 0;
				baseX = 0;
				if (myTopType == Y_TOP) {
					baseY = 0;
				} else if (myTopType == Y_BOTTOM) {
					baseY = (int) (myHeight - (viewHeight / uiPer));
				} else {
					baseY = (int) ((myHeight - (viewHeight / uiPer)) / 2);
				}
			} else {
				uiPer = (float) viewHeight / (float) myHeight;
				// Height-fit case: for example, design 480x800 on 720x1280 gives uiPer 1.6, with
				// 450 units visible and offsetWidth 30 left to scroll.
				offsetWidth = myWidth - (viewWidth / uiPer);
				baseX = 0;
				baseY = 0;
			}
		}
	}

	/* セット */
	// オブジェクトを返します。
	public MyContent set(String key, int x, int y, boolean visible) {
		// A duplicate key replaces the old object but keeps its original position in the map's
		// drawing order.
		MyContent tmp = new MyContent(getResources());
		tmp.x = x;
		tmp.y = y;
		tmp.visible = visible;
		tmp.resetNowValue();
		myContents.put(key, tmp);
		return tmp;
	}

	/* 取得 */
	public MyContent get(String key) {
		return myContents.get(key);
	}

	/* タッチ判定 */
	public boolean isTouch(String key, int touchX, int touchY) {
		// Fills the bitmap with black, draws the object's transformed bounding rectangle in red,
		// and reads the pixel at the touch point. setViewSize must have run first, and the key
		// must exist.
		touchCanvas.drawColor(Color.BLACK);
		touchMatrix.reset();
		touchMatrix.preRotate(get(key).nowDegrees, get(key).getRotatePointX(), get(key).getRotatePointY());
		touchMatrix.preScale(get(key).nowScaleX, get(key).nowScaleY, get(key).getScalePointX(), get(key).getScalePointY());
		// No origin or uiPer is applied here, so touch coordinates must be in design units, as
		// onTouchEvent produces.
		touchMatrix.postTranslate(get(key).nowX, get(key).nowY);
		Path tmpPath = new Path();
		tmpPath.addRect(0, 0, get(key).width, get(key).height, Path.Direction.CW);
		touchPath.reset();
		touchPath.addPath(tmpPath, touchMatrix);
		touchCanvas.drawPath(touchPath, touchPaint);
		// The red channel is 255 inside the rectangle and 0 outside, so 128 separates the two.
		return (Color.red(touchBitmap.getPixel(touchX, touchY)) >= 128);
	}

	/* 各種データの永続化 */
	public void saveStringData(String key, String val) {
		prefsEditor.putString(key, val);
		// Each save commits synchronously on its own.
		prefsEditor.commit();
	}
	public void saveIntData(String key, int val) {
		prefsEditor.putInt(key, val);
		prefsEditor.commit();
	}
	public void saveLongData(String key, long val) {
		prefsEditor.putLong(key, val);
		prefsEditor.commit();
	}
	public void saveFloatData(String key, float val) {
		prefsEditor.putFloat(key, val);
		prefsEditor.commit();
	}
	public String readStringData(String key) {
		// Missing keys read as "" or 0.
		return prefs.getString(key, "");
	}
	public int readIntData(String key) {
		return prefs.getInt(key, 0);
	}
	public long readLongData(String key) {
		return prefs.getLong(key, 0);
	}
	public float readFloatData(String key) {
		return prefs.getFloat(key, 0);
	}

	/* オブジェクト格納領域 */
	private LinkedHashMap<String, MyContent> myContents = new LinkedHashMap<>();

	/**
	 * Shared state the engine fills in: the first-run time and the battery status and level.
	 */
	public MyCommon myCommon = new MyCommon();


	// 呼び出し設定２ @@

	/* スタート */
	public void startAction() {

	}

	/* スタート（再表示） */
	public void reStartAction() {
	}

	/* ループ（固定部分） */
	public void loopAction(Canvas c, long nowTime, long oneTime) {
	}


	/* ループ（固定部分） */
	public void preLoopAction(Canvas c, long nowTime, long oneTime) {
	}

	/* タッチアクション */
	public void touchAction(String action, int x, int y, int defaultX, int defaultY) {
	}

	/* 設定値変更反応 */
	public void prefChangeAction(String key) {
	}

	/* タスクバーに通知を出す */
	public void setTaskBarMessage(int icon, String appName, String title, String message) {
		// An empty url means the notification opens no web page.
		setTaskBarMessage(icon, appName, title, message, "");
	}
	public void setTaskBarMessage(int icon, String appName, String title, String message, String url) {

		Intent intent = null;

		// With an empty url the intent targets this service class. Otherwise it is a view intent
		// for the url.
		if (url.equals("")) {
			intent = new Intent(MyWallpaperService.this, MyWallpaperService.class);
		} else {
			intent = new Intent(Intent.ACTION_VIEW);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setData(Uri.parse(url));
		}

		NotificationManager nfM = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);

		Notification nf = new Notification(icon, title, System.currentTimeMillis());
		PendingIntent pIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, 0);
		nf.setLatestEventInfo(getApplicationContext(), appName, message, pIntent);
		// Always posted with id 0, so each new notification replaces the previous one.
		nfM.notify(0, nf);
	}

	/* ブラウザ飛び */
	public void startBrowser(String url)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The new-task flag is needed because the activity is started from a service context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setData(Uri.parse(url));
		startActivity(intent);
	}
}
