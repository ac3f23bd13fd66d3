/*
 * Shared helpers for the wallpaper: reflection lookup of int fields, drawable rasterizing, SVG
 * parsing, clock and random access, and a day count since firstTime.
 */
package jp.co.teltetia.livewallpaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.text.format.Time;

import java.lang.reflect.Field;
import java.util.Random;
import java.util.TimeZone;

import org.xmlpull.v1.XmlPullParser;

public class MyCommon {

	public int batteryStatus = 0;
	public int batteryValue = 0;

	private Time myTime = new Time(TimeZone.getDefault().getID());
	private Random random = new Random();
	public long firstTime = 0;

	/**
	 * Reads a public static Integer-valued field by name; any of the four caught reflection
	 * exceptions yields 0.
	 */
	public int getClassMember(Class<?>cls, String memberName) {
		int result = 0;
		try {
			Field field = cls.getField(memberName);
			result = (Integer) field.get(cls);
		} catch (SecurityException e) {
			result = 0;
		} catch (NoSuchFieldException e) {
			result = 0;
		} catch (IllegalArgumentException e) {
			result = 0;
		} catch (IllegalAccessException e) {
			result = 0;
		}
		return result;
	}

	public Bitmap convertDrawableToBitmap(Drawable drawable, boolean quality) {
		int width = drawable.getIntrinsicWidth();
		int height = drawable.getIntrinsicHeight();
		Bitmap bitmap = null;

		// true selects ARGB_4444, which uses half the memory per pixel of ARGB_8888; MyContent
		// passes its low-quality flag here.
		if (quality) {
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
		} else {
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		}

		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		return bitmap;
	}

	public MySvgInfo createSvg(XmlPullParser parser) {
		return new MySvg(parser).svgInfo;
	}

	/**
	 * Reuses a single Time object, so a value returned earlier changes on the next call.
	 */
	public Time time() {
		myTime.setToNow();
		return myTime;
	}

	public long uptimeMillis() {
		return SystemClock.uptimeMillis();
	}

	public int getRandom(int min, int max) {
		// Both bounds are inclusive: min 3 and max 5 give nextInt(3)+3, which is 3 to 5.
		return random.nextInt((max - min) + 1) + min;
	}

	public int getAppElapsedDay() {
		// Whole days between now and firstTime, truncated; the sign is dropped, so a firstTime in
		// the future also counts upward.
		int days = (int)((System.currentTimeMillis() - firstTime) / DateUtils.DAY_IN_MILLIS);
		if (days < 0) {
			days = days * -1;
		}
		return days;
	}
}
