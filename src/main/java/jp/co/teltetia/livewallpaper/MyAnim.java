/*
 * Describes one timed segment of a tween for position, scale, rotation and alpha, and each
 * property is switched on by its own to* call. A caller asks a getter for a value at an elapsed
 * time and passes the start value. The getter turns elapsed/animTime into a progress ratio,
 * reshapes it with the easing in calcSpeed, snaps it to steps in calcCt, then interpolates either
 * linearly or along a cubic Bezier. Targets are absolute values, and a property never set returns
 * its start value unchanged.
 */
package jp.co.teltetia.livewallpaper;

/**
 * アニメーション情報を保持します。(MyContentのサブクラス的位置づけ)
 * 以下の値で指定可
 * x座標、y座標、拡大率、回転角度、透明度
 * 集中線、振幅はないので注意
 */
public class MyAnim {

	/**
	 * Easing modes passed as speed. An unknown value behaves like SPEED_NORMAL, because calcSpeed
	 * leaves the ratio unchanged.
	 */
	public static final int SPEED_NORMAL = 0;		//等速度
	public static final int SPEED_SLOW_TO_FAST = 1;	//ゆっくりから速く
	public static final int SPEED_FAST_TO_SLOW = 2;	//速くからゆっくり
	public static final int SPEED_SLOW_TO_SLOW = 3;	//ゆっくりから速く、からゆっくり

	/**
	 * Each flag is set by the matching to* or setBezier call and never cleared; while it is false,
	 * that property's getter returns its start value.
	 */
	private boolean moveFlag = false;
	private boolean bezierFlag = false;
	private boolean scaleFlag = false;
	private boolean rotateFlag = false;
	private boolean alphaFlag = false;

	/**
	 * Number of equal steps progress is snapped to, per property. The constructor defaults each
	 * one to animTime, so with millis 1000 progress moves in steps of about 0.001.
	 */
	private long moveCt = 0;
	private long scaleCt = 0;
	private long rotateCt = 0;
	private long alphaCt = 0;

	private int moveSpeed = MyAnim.SPEED_NORMAL;
	private int scaleSpeed = MyAnim.SPEED_NORMAL;
	private int rotateSpeed = MyAnim.SPEED_NORMAL;
	private int alphaSpeed = MyAnim.SPEED_NORMAL;

	/**
	 * Absolute end values, read only once the matching flag is set.
	 */
	private float toX = 0;
	private float toY = 0;
	private float bezierX1 = 0;
	private float bezierY1 = 0;
	private float bezierX2 = 0;
	private float bezierY2 = 0;
	private float toScaleX = 1;
	private float toScaleY = 1;
	private float toDegrees = 1;
	private int toAlpha = 255;

	private long animTime = 0;

	/**
	 * millis is this segment's duration. Every getter divides the elapsed time by it, so progress
	 * is 0 at the start and 1 at the end.
	 */
	public MyAnim(long millis) {
		animTime = millis;
		moveCt = animTime;
		scaleCt = animTime;
		rotateCt = animTime;
		alphaCt = animTime;
	}

	//移動値
	public void toMove(float toMoveX, float toMoveY) {
		toMove(toMoveX, toMoveY, MyAnim.SPEED_NORMAL);
	}

	public void toMove(float toMoveX, float toMoveY, int speed) {
		toMove(toMoveX, toMoveY, speed, animTime);
	}

	/**
	 * ct sets the step count for calcCt: with ct 4, progress is held at 0, 0.25, 0.5 and 0.75, and
	 * reaches 1 only at the very end.
	 */
	public void toMove(float toMoveX, float toMoveY, int speed, long ct) {
		toX = toMoveX;
		toY = toMoveY;
		moveFlag = true;
		moveSpeed = speed;
		moveCt = ct;
	}

	//ベジェ曲線
	public void setBezier(float x1, float y1, float x2, float y2) {
		bezierX1 = x1;
		bezierY1 = y1;
		bezierX2 = x2;
		bezierY2 = y2;
		bezierFlag = true;
	}

	//拡大率
	public void toScale(float toScaleX, float toScaleY) {
		toScale(toScaleX, toScaleY, MyAnim.SPEED_NORMAL);
	}

	public void toScale(float toScaleX, float toScaleY, int speed) {
		toScale(toScaleX, toScaleY, speed, animTime);
	}

	public void toScale(float toScaleX, float toScaleY, int speed, long ct) {
		this.toScaleX = toScaleX;
		this.toScaleY = toScaleY;
		scaleFlag = true;
		scaleSpeed = speed;
		scaleCt = ct;
	}

	//回転
	public void toRotate(float toDegrees) {
		toRotate(toDegrees, MyAnim.SPEED_NORMAL);
	}

	public void toRotate(float toDegrees, int speed) {
		toRotate(toDegrees, speed, animTime);
	}

	public void toRotate(float toDegrees, int speed, long ct) {
		this.toDegrees = toDegrees;
		rotateFlag = true;
		rotateSpeed = speed;
		rotateCt = ct;
	}

	//透明度
	public void toAlpha(int toAlpha) {
		toAlpha(toAlpha, MyAnim.SPEED_NORMAL);
	}

	public void toAlpha(int toAlpha, int speed) {
		toAlpha(toAlpha, speed, animTime);
	}

	public void toAlpha(int toAlpha, int speed, long ct) {
		this.toAlpha = toAlpha;
		alphaFlag = true;
		alphaSpeed = speed;
		alphaCt = ct;
	}

	/**
	 * elapsed is the time spent inside this segment, in the same unit as animTime. With neither a
	 * move nor a Bezier curve set, initX is returned unchanged.
	 */
	public float getX(float initX, long elapsed) {
		float value = initX;
		if (moveFlag || bezierFlag) {
			value = (float)elapsed / (float)animTime;
			value = calcSpeed(value, moveSpeed);
			// Easing is applied before stepping, so the steps are evenly spaced in eased progress,
			// not in time.
			value = calcCt(value, moveCt);
			if (bezierFlag) {
				if (moveFlag) {
					value = calcBezier(value, initX, bezierX1, bezierX2, toX);
				}
				else {
					// Without toMove, the curve starts and ends at initX, so the point swings out
					// toward the control points and comes back.
					value = calcBezier(value, initX, bezierX1, bezierX2, initX);
				}
			}
			else {
				value = ((toX - initX) * value) + initX;
			}
		}
		return value;
	}

	/**
	 * Same steps as getX, on the Y fields.
	 */
	public float getY(float initY, long elapsed) {
		float value = initY;
		if (moveFlag || bezierFlag) {
			value = (float)elapsed / (float)animTime;
			value = calcSpeed(value, moveSpeed);
			value = calcCt(value, moveCt);
			if (bezierFlag) {
				if (moveFlag) {
					value = calcBezier(value, initY, bezierY1, bezierY2, toY);
				}
				else {
					value = calcBezier(value, initY, bezierY1, bezierY2, initY);
				}
			}
			else {
				value = ((toY - initY) * value) + initY;
			}
		}
		return value;
	}

	public float getScaleX(float initScaleX, long elapsed) {
		float value = initScaleX;
		if (scaleFlag) {
			value = (float)elapsed / (float)animTime;
			value = calcSpeed(value, scaleSpeed);
			value = calcCt(value, scaleCt);
			value = ((toScaleX - initScaleX) * value) + initScaleX;
		}

		return value;
	}

	public float getScaleY(float initScaleY, long elapsed) {
		float value = initScaleY;
		if (scaleFlag) {
			value = (float)elapsed / (float)animTime;
			value = calcSpeed(value, scaleSpeed);
			value = calcCt(value, scaleCt);
			value = ((toScaleY - initScaleY) * value) + initScaleY;
		}
		return value;
	}

	public float getDegrees(float initDegrees, long elapsed) {
		float value = initDegrees;
		if (rotateFlag) {
			value = (float)elapsed / (float)animTime;
			value = calcSpeed(value, rotateSpeed);
			value = calcCt(value, rotateCt);

			value = ((toDegrees - initDegrees) * value) + initDegrees;
		}
		return value;
	}

	public int getAlpha(int initAlpha, long elapsed) {
		int value = initAlpha;
		if (alphaFlag) {
			float ratio = (float)elapsed / (float)animTime;
			ratio = calcSpeed(ratio, alphaSpeed);
			ratio = calcCt(ratio, alphaCt);

			// Example: going from 255 to 0 at ratio 0.5 gives 127.5, which rounds to 128.
			value = Math.round(((toAlpha - initAlpha) * ratio) + initAlpha);
		}
		return value;
	}

	public long getAnimTime() {
		return animTime;
	}

	/**
	 * At num 0.5, SLOW_TO_FAST gives about 0.29, FAST_TO_SLOW about 0.71 and SLOW_TO_SLOW 0.5.
	 * Each one starts at or near 0 and ends just under 1 at num 1.
	 */
	private float calcSpeed(float num, int speed) {
		float value = num;

		switch (speed) {

		case MyAnim.SPEED_NORMAL:
			//等速
			break;

		case MyAnim.SPEED_SLOW_TO_FAST:
			//ゆっくりから速く(EaseIn)
			value = 1F - (float) Math.cos(num * 1.57);
			break;

		case MyAnim.SPEED_FAST_TO_SLOW:
			//速くからゆっくり(EaseOut)
			value = (float) Math.sin(num * 1.57);
			break;

		case MyAnim.SPEED_SLOW_TO_SLOW:
			//ゆっくりから速く、からゆっくり(EaseInEaseOut)
			value = (float) ((Math.sin(((num * 2F) - 1F) * 1.57) + 1F) / 2F);
			break;

		}
		return value;
	}

	//進捗率をct段階に丸める
	private float calcCt(float num, float ct) {
		// The result is num*ct truncated and then divided by ct: with ct 4, num 0.6 gives 2 steps
		// and so 0.5, while num 1 gives exactly 1.
		int steps = (int)(num / (1F / ct));
		return (steps * (1F / ct));
	}

	/**
	 * Cubic Bezier in Bernstein form with ends p0 and p3; at t 0.5 it weights the four points
	 * 0.125, 0.375, 0.375 and 0.125.
	 */
	private float calcBezier(float t, float p0, float p1, float p2,float p3) {
		return (float) (
				  (Math.pow((1F - t), 3.0D) * p0) + (3.0D * Math.pow((1F - t), 2.0D) * t * p1) + (3F * (1F - t) * Math.pow(t, 2.0D) * p2) + (Math.pow(t, 3.0D) * p3)
				  );
	}
}
