/*
 * Holds one drawable item: its base position, scale, rotation and alpha, a flipbook of images that
 * each show for their own duration, and a chain of MyAnim segments played one after another.
 * Callers add images and segments, start either sequence with a clock value, and then call
 * imageExecute and animExecute with the current time on each frame. Those two methods write
 * nowImage, nowAnim and the now* fields that drawing reads. resetNowValue copies the base values
 * into now* when no animation drives them. The pivot getters turn a PT_ constant into an offset
 * within width and height.
 */
package jp.co.teltetia.livewallpaper;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.BlurMaskFilter;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.MaskFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.SystemClock;

import java.util.ArrayList;

public class MyContent {

	public static final int LOOP_INFINITY = 0;

	/**
	 * Pivot positions within the content. PT_USER uses the coordinates given to setRotatePoint and
	 * applies only to rotation, since the scale getters treat it like PT_CENTER.
	 */
	public static final int PT_USER = 0;
	public static final int PT_LEFT_TOP = 1;
	public static final int PT_TOP = 2;
	public static final int PT_RIGHT_TOP = 3;
	public static final int PT_LEFT = 4;
	public static final int PT_CENTER = 5;
	public static final int PT_RIGHT = 6;
	public static final int PT_LEFT_BOTTOM = 7;
	public static final int PT_BOTTOM = 8;
	public static final int PT_RIGHT_BOTTOM = 9;

	public float x = 0f;
	public float y = 0f;
	public int width = 0;
	public int height = 0;
	public float scaleX = 1f;
	public float scaleY = 1f;
	public float degrees = 0f;
	public int alpha = 255;

	private int scalePoint = MyContent.PT_CENTER;
	private int rotatePoint = MyContent.PT_CENTER;
	private float rotatePointX = 0;
	private float rotatePointY = 0;

	private Resources res = null;

	public boolean visible = true;
	/**
	 * Current values for display; animExecute overwrites them on each frame while a sequence runs.
	 */
	public float nowX = 0f;
	public float nowY = 0f;
	public float nowScaleX = 1f;
	public float nowScaleY = 1f;
	public float nowDegrees = 0f;
	public int nowAlpha = 255;
	/**
	 * Index into image or animList of the frame or segment in use; null when the list was empty at
	 * start.
	 */
	public Integer nowImage = null;
	public Integer nowAnim = null;

	public ColorFilter colorFilter = null;
	public MaskFilter maskFilter = null;

	/**
	 * image and imageTime are parallel lists: imageTime.get(i) is how long image i stays shown, on
	 * the clock passed to imageExecute.
	 */
	public ArrayList<MyContentImage> image = new ArrayList<MyContentImage>(0);
	public ArrayList<Long> imageTime = new ArrayList<Long>(0);
	private boolean imageLow = false;
	/**
	 * Sum of imageTime, recomputed on every add.
	 */
	public long imageAllTime = 0;
	public boolean imageStartFlag = false;
	public long imageStartTime = 0;
	public boolean imageInfinity = false;
	public ArrayList<MyAnim> animList = new ArrayList<MyAnim>(0);
	public long animAllTime = 0;
	public boolean animStartFlag = false;
	public long animStartTime = 0;
	public boolean animInfinity = false;

	/**
	 * Start values of segment nowAnim, passed to the MyAnim getters as their init.
	 */
	private float animStartX = 0;
	private float animStartY = 0;
	private float animStartScaleX = 1;
	private float animStartScaleY = 1;
	private float animStartDegrees = 0;
	private int animStartAlpha = 255;

	private MyCommon myCommon = new MyCommon();

	public MyContent(Resources r) {
		res = r;
	}

	/**
	 * Affects only images added after this call, because the bitmap config is chosen inside
	 * addImage.
	 */
	public void setLowQuality() {
		imageLow = true;
	}

	//回転・拡大時のポイント設定
	public void setScalePoint(int pt) {
		scalePoint = pt;
	}

	public void setRotatePoint(int pt) {
		rotatePoint = pt;
	}

	public void setRotatePoint(int pt, float x, float y) {
		rotatePoint = pt;
		rotatePointX = x;
		rotatePointY = y;
	}

	public void resetNowValue() {
		nowX = x;
		nowY = y;
		nowScaleX = scaleX;
		nowScaleY = scaleY;
		nowDegrees = degrees;
		nowAlpha = alpha;
	}

	//画像登録
	public void addImage(int resId) {
		addImage(resId, 1000);
	}

	public void addImage(int resId, long mills) {
		// The resource type decides the decoding: a drawable is rasterized to a bitmap, an xml
		// resource is parsed as SVG, and any other type adds nothing.
		if (res.getResourceTypeName(resId).equals("drawable")) {
			addImage(new MyContentImage(myCommon.convertDrawableToBitmap(res.getDrawable(resId), imageLow)), mills);
		}
		if (res.getResourceTypeName(resId).equals("xml")) {
			XmlResourceParser parser = res.getXml(resId);
			addImage(new MyContentImage(myCommon.createSvg(parser)), mills);
			parser.close();
		}
	}

	private void addImage(MyContentImage img, long mills) {

		long time = mills;
		// Zero or negative durations become 1000. This keeps every frame at least 1 long and keeps
		// imageAllTime positive for the modulo in imageExecute.
		if (mills <= 0) {
			time = 1000;
		}

		image.add(img);
		imageTime.add(time);

		// Only the first image sets width and height, which the pivot getters use.
		if (image.size() == 1) {
			nowImage = 0;
			width = image.get(0).width;
			height = image.get(0).height;
		}

		imageAllTime = 0;
		for (int i = 0; i < image.size(); i++) {
			imageAllTime = imageAllTime + imageTime.get(i);
		}
	}

	//画像情報登録削除
	public void removeImage() {
		image.clear();
		imageTime.clear();
		nowImage = null;
		width = 0;
		height = 0;
		imageAllTime = 0;
	}

	//画像アニメーション起動
	public void startImage() {
		startImage(false);
	}

	public void startImage(boolean infinity) {
		startImage(infinity, SystemClock.uptimeMillis());
	}

	public void startImage(boolean infinity, long startTime) {
		if (image.size() > 0) {
			// Each call restarts the sequence at image 0.
			nowImage = 0;
		}
		else {
			nowImage = null;
		}
		imageStartFlag = true;
		imageInfinity = infinity;
		imageStartTime = startTime;
	}

	//画像アニメーション停止
	public void stopImage() {
		imageStartFlag = false;
	}

	//アニメーション情報登録
	public int addAnim(long animTime) {
		return addAnim(new MyAnim(animTime));
	}

	public int addAnim(MyAnim anim) {
		animList.add(anim);

		animAllTime = 0;
		for (int i = 0; i < animList.size(); i++) {
			animAllTime = animAllTime + animList.get(i).getAnimTime();
		}
		// Index of the added segment, for use with getAnim.
		return animList.size() - 1;
	}

	//アニメーション情報取得
	public MyAnim getAnim(int count) {
		return animList.get(count);
	}

	//アニメーション情報削除
	public void removeAnim() {
		// nowAnim keeps its index, but with animStartFlag false animExecute does nothing.
		animList.clear();
		animStartFlag = false;
		animAllTime = 0;
	}

	//アニメーション起動
	public void startAnim() {
		startAnim(false);
	}

	public void startAnim(boolean infinity) {
		startAnim(infinity, SystemClock.uptimeMillis());
	}

	public void startAnim(boolean infinity, long startTime) {
		if (animList.size() > 0) {
			nowAnim = 0;
		}
		else {
			nowAnim = null;
		}
		animStartFlag = true;
		animInfinity = infinity;
		animStartTime = startTime;

		// The first segment starts from the base values. Later segments start where the previous
		// one ended (see animExecute), so every target is absolute.
		animStartX = x;
		animStartY = y;
		animStartScaleX = scaleX;
		animStartScaleY = scaleY;
		animStartDegrees = degrees;
		animStartAlpha = alpha;

	}
	//アニメーション停止
	public void stopAnim() {
		animStartFlag = false;
	}

	//カラーフィルタ設定
	public void setColorFilter(int color) {
		// SRC_ATOP paints the color only over the image's own pixels, so transparent areas stay
		// transparent.
		colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
	}

	public void setColorFilter(int alpha, int red, int green, int blue) {
		colorFilter = new PorterDuffColorFilter(Color.argb(alpha, red, green, blue), PorterDuff.Mode.SRC_ATOP);
	}

	//カラーフィルタ解除
	public void removeColorFilter() {
		colorFilter = null;
	}

	//ぼかし設定
	public void setBlurFilter(float value) {
		// SOLID blur keeps the shape opaque inside and blurs outward from its edge.
		maskFilter = new BlurMaskFilter(value, BlurMaskFilter.Blur.SOLID);
	}

	//ぼかし解除
	public void removeBlurFilter() {
		maskFilter = null;
	}

	/**
	 * Example for width 100: the left pivots give 0, the right ones give 100, and PT_TOP,
	 * PT_CENTER, PT_BOTTOM, PT_USER or any unknown value give 50.
	 */
	public float getScalePointX() {
		float point;
		switch (scalePoint) {
		case MyContent.PT_LEFT_TOP:
		case MyContent.PT_LEFT:
		case MyContent.PT_LEFT_BOTTOM:
			point = 0;
			break;

		case MyContent.PT_RIGHT_TOP:
		case MyContent.PT_RIGHT:
		case MyContent.PT_RIGHT_BOTTOM:
			point = width;
			break;

		default:
			point = width / 2f;
			break;
		}
		return point;
	}

	public float getScalePointY() {
		float point;
		switch (scalePoint) {
		case MyContent.PT_LEFT_TOP:
		case MyContent.PT_TOP:
		case MyContent.PT_RIGHT_TOP:
			point = 0;
			break;

		case MyContent.PT_LEFT_BOTTOM:
		case MyContent.PT_BOTTOM:
		case MyContent.PT_RIGHT_BOTTOM:
			point = height;
			break;

		default:
			point = height / 2f;
			break;
		}
		return point;
	}

	/**
	 * Same mapping as the scale pivot, except that PT_USER returns the point set by
	 * setRotatePoint.
	 */
	public float getRotatePointX() {
		float point;
		switch (rotatePoint) {
		case MyContent.PT_USER:
			point = rotatePointX;
			break;

		case MyContent.PT_LEFT_TOP:
		case MyContent.PT_LEFT:
		case MyContent.PT_LEFT_BOTTOM:
			point = 0;
			break;

		case MyContent.PT_RIGHT_TOP:
		case MyContent.PT_RIGHT:
		case MyContent.PT_RIGHT_BOTTOM:
			point = width;
			break;

		default:
			point = width / 2f;
			break;
		}
		return point;
	}

	public float getRotatePointY() {
		float point;
		switch (rotatePoint) {
		case MyContent.PT_USER:
			point = rotatePointY;
			break;

		case MyContent.PT_LEFT_TOP:
		case MyContent.PT_TOP:
		case MyContent.PT_RIGHT_TOP:
			point = 0;
			break;

		case MyContent.PT_LEFT_BOTTOM:
		case MyContent.PT_BOTTOM:
		case MyContent.PT_RIGHT_BOTTOM:
			point = height;
			break;

		default:
			point = height / 2f;
			break;
		}
		return point;
	}

	/**
	 * time must be on the same clock as imageStartTime. The start methods without a time
	 * argument use SystemClock.uptimeMillis.
	 */
	public void imageExecute(long time) {
		//画像アニメ
		if ((imageStartFlag) && (nowImage != null)) {
			long elapsed = time - imageStartTime;
			// A time before the start is clamped so that the first image is shown.
			if (elapsed < 1) {
				elapsed = 1;
			}

			// Past the end, a one-shot sequence stays on the last image and stops. A looping one
			// restarts its clock at time, and this frame uses the remainder.
			if (elapsed > imageAllTime) {
				// Example with durations 500 and 500: elapsed 1200 becomes 200, which the loop
				// below maps to image 0.
				elapsed = elapsed % imageAllTime;
				if (!imageInfinity) {
					nowImage = image.size() -1;
					imageStartFlag = false;
				}
				else {
					startImage(imageInfinity, time);
				}
			}

				if (imageStartFlag) {
					for (int i = 0; i < image.size(); i++) {
						// Subtracts durations until the remainder fits frame i. Elapsed 700 leaves
						// 200 after image 0, so image 1 is chosen; elapsed of exactly 500 stays on
						// image 0.
						if (elapsed - imageTime.get(i) <= 0) {
							nowImage = i;
							break;
						}
						elapsed = elapsed - imageTime.get(i);
					}
				}
		}

	}

	public void animExecute(long time) {
		//アニメーション
		if ((animStartFlag) && (nowAnim != null)) {
			// Same clamping and wrap rules as imageExecute, measured from animStartTime.
			long elapsed = time - animStartTime;
			if (elapsed < 1) {
				elapsed = 1;
			}

			if (elapsed > animAllTime) {
				elapsed = elapsed % animAllTime;
				if (!animInfinity) {
					int lastNo = animList.size() -1;
					long lastTime = animList.get(lastNo).getAnimTime();

					// A one-shot run ends on the values the last segment reaches at its full
					// duration, and properties that segment does not animate keep their current
					// now values.
					nowX = animList.get(lastNo).getX(nowX, lastTime);
					nowY = animList.get(lastNo).getY(nowY, lastTime);
					nowScaleX = animList.get(lastNo).getScaleX(nowScaleX, lastTime);
					nowScaleY = animList.get(lastNo).getScaleY(nowScaleY, lastTime);
					nowDegrees = animList.get(lastNo).getDegrees(nowDegrees, lastTime);
					nowAlpha = animList.get(lastNo).getAlpha(nowAlpha, lastTime);
					nowAnim = lastNo;
					animStartFlag = false;
				}
				else {
					// Looping restarts from the base values and segment 0, through startAnim.
					startAnim(animInfinity, time);
				}
			}

				if (animStartFlag) {
					for (int i = 0; i < animList.size(); i++) {
						if (elapsed - animList.get(i).getAnimTime() <= 0) {
							//計算スタート値更新
							if (nowAnim != i) {
								long nowTime = animList.get(nowAnim).getAnimTime();
								animStartX = animList.get(nowAnim).getX(nowX, nowTime);
								animStartY = animList.get(nowAnim).getY(nowY, nowTime);
								animStartScaleX = animList.get(nowAnim).getScaleX(nowScaleX, nowTime);
								animStartScaleY = animList.get(nowAnim).getScaleY(nowScaleY, nowTime);
								animStartDegrees = animList.get(nowAnim).getDegrees(nowDegrees, nowTime);
								animStartAlpha = animList.get(nowAnim).getAlpha(nowAlpha, nowTime);

								nowAnim = i;
							}

							// elapsed now holds the time inside segment i, so each getter eases
							// from that segment's start values.
							nowX = animList.get(i).getX(animStartX, elapsed);
							nowY = animList.get(i).getY(animStartY, elapsed);
							nowScaleX = animList.get(i).getScaleX(animStartScaleX, elapsed);
							nowScaleY = animList.get(i).getScaleY(animStartScaleY, elapsed);
							nowDegrees = animList.get(i).getDegrees(animStartDegrees, elapsed);
							nowAlpha = animList.get(i).getAlpha(animStartAlpha, elapsed);
							break;
						}
						elapsed = elapsed - animList.get(i).getAnimTime();
					}
				}

		}

	}

}
