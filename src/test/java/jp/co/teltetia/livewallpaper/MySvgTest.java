/*
 * Feeds SVG snippets through MyCommon.createSvg and checks the result in two ways: path bounds,
 * lengths and matrices read straight from each entry, and pixels of a 100×100 bitmap drawn by
 * MyContentImage. Each snippet is wrapped in a version 1.1 svg root, so a test writes only the
 * shapes.
 */
package jp.co.teltetia.livewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.util.Xml;

import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MySvgTest {

	static MySvgInfo read(String body) throws Exception {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new StringReader("<svg version=\"1.1\" width=\"100px\" height=\"100\">" + body + "</svg>"));
		return new MyCommon().createSvg(parser);
	}

	static RectF bounds(MySvgInfo info, int entry) {
		RectF rect = new RectF();
		// Android's computeBounds takes in control points as well as points on the curve, so the
		// bounds below reach a curve's controls, not only its drawn extent.
		info.data.get(entry).path.computeBounds(rect, true);
		return rect;
	}

	static void assertRect(float l, float t, float r, float b, RectF rect) {
		assertEquals(new RectF(l, t, r, b).toString(), rect.toString());
	}

	static Bitmap draw(MySvgInfo info) {
		Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		new MyContentImage(info).draw(new Canvas(bitmap), 255, null, null, new Matrix());
		return bitmap;
	}

	static float[] map(MySvgInfo info, int entry, float x, float y) {
		float[] point = {x, y};
		info.data.get(entry).matrix.mapPoints(point);
		return point;
	}

	@Test
	public void readsADocumentAndDrawsItsFillsAndStrokes() throws Exception {
		MySvgInfo info = read(
				"<linearGradient id=\"fade\" x1=\"50\" y1=\"0\" x2=\"100\" y2=\"0\">"
				+ "<stop offset=\"0\" stop-color=\"#ff0000\"/><stop offset=\"100%\" stop-color=\"#0000ff\"/></linearGradient>"
				+ "<path d=\"M0 0 H40 V20 H0 Z\" fill=\"#00ff00\"/>"
				+ "<rect x=\"50\" y=\"0\" width=\"50\" height=\"20\" rx=\"0\" ry=\"0\" fill=\"url(#fade)\"/>"
				+ "<g style=\"fill:yellow; stroke:black; stroke-width:4; \"><circle cx=\"20\" cy=\"50\" r=\"10\"/></g>"
				+ "<rect x=\"0\" y=\"0\" width=\"20\" height=\"20\" rx=\"0\" ry=\"0\" fill=\"#ff00ff\" transform=\"translate(60 60)\"/>");
		assertEquals(100, info.width);
		assertEquals(4, info.data.size());

		// A filter given to one draw is not kept for the next.
		new MyContentImage(info).draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)), 128,
				new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP), null, new Matrix());
		Bitmap bitmap = draw(info);
		assertEquals(Color.GREEN, bitmap.getPixel(20, 10));
		// The gradient runs from red to blue between x 50 and 100, so red dominates near x 52 and
		// blue near x 98.
		assertTrue(Color.red(bitmap.getPixel(52, 10)) > 200 && Color.blue(bitmap.getPixel(52, 10)) < 50);
		assertTrue(Color.red(bitmap.getPixel(98, 10)) < 50 && Color.blue(bitmap.getPixel(98, 10)) > 200);
		assertEquals(Color.YELLOW, bitmap.getPixel(20, 50));
		// The width-4 stroke straddles the circle's edge at x 10, ten units left of its centre at
		// x 20, while the centre shows the group's yellow fill.
		assertEquals(Color.BLACK, bitmap.getPixel(10, 50));
		// The translate moves the 20×20 rect from the origin to 60..80, and (10, 70) lies on no
		// shape.
		assertEquals(Color.MAGENTA, bitmap.getPixel(70, 70));
		assertEquals(Color.TRANSPARENT, bitmap.getPixel(10, 70));
	}

	@Test
	public void givesNoImageForAnotherVersionOrUnit() throws Exception {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new StringReader("<svg version=\"1.0\" width=\"100\" height=\"100\"><rect x=\"0\" y=\"0\" width=\"5\" height=\"5\" rx=\"0\" ry=\"0\"/></svg>"));
		// Version 1.0 gives null even with a shape inside, and a width in cm does the same.
		assertNull(new MyCommon().createSvg(parser));
		parser.setInput(new StringReader("<svg version=\"1.1\" width=\"10cm\" height=\"100\"/>"));
		assertNull(new MyCommon().createSvg(parser));
	}

	@Test
	public void readsAbsoluteRelativeAndImplicitPathCommands() throws Exception {
		MySvgInfo info = read("<path d=\"m10 10 l20 0 v20 h-20 z m5 5 L 12 12\"/>"
				+ "<path d=\"M0,0 c0,10 10,10 10,0\"/>"
				+ "<path d=\"M0 0 Q5 10 10 0 q5 -10 10 0\"/>"
				+ "<path d=\"50 60 V70 H80 C80 80 90 80 90 70\"/>"
				+ "<polygon points=\"0,0 10,0 10,10\"/><line x1=\"1\" y1=\"2\" x2=\"3\" y2=\"9\"/>"
				+ "<path d=\"M.5.5 L10 .5 A5 5 0 0 1 20 0 L10 10\"/><polyline points=\" 5,0\n 10,0 10,10\"/>");
		assertEquals(8, info.data.size());
		// After z, the relative m5 5 starts from the subpath's start (10, 10), and L 12 12 stays
		// inside the 20×20 square.
		assertRect(10, 10, 30, 30, bounds(info, 0));
		// The bounds reach the control points at y 10, though the drawn curve peaks at 7.5.
		assertRect(0, 0, 10, 10, bounds(info, 1));
		// The relative q starts from (10, 0), giving a control at (15, -10) and an end at (20, 0).
		assertRect(0, -10, 20, 10, bounds(info, 2));
		// A path that starts with bare numbers treats them as a move to (50, 60).
		assertRect(50, 60, 90, 80, bounds(info, 3));
		assertRect(0, 0, 10, 10, bounds(info, 4));
		assertRect(1, 2, 3, 9, bounds(info, 5));
		// ".5.5" reads as 0.5 and 0.5. The arc's end at (20, 0) lies outside these bounds, so the
		// arc adds no point, yet the L after it is still read.
		assertRect(0.5f, 0.5f, 10, 10, bounds(info, 6));
		// The polygon closes back to its start: 10 + 10 + 14.14 along the diagonal.
		assertEquals(34.14f, new PathMeasure(info.data.get(4).path, false).getLength(), 0.01f);
		// The polyline stays open at 5 + 10, and its leading space and newline are skipped.
		assertEquals(15, new PathMeasure(info.data.get(7).path, false).getLength(), 0.01f);
	}

	@Test
	public void readsTransforms() throws Exception {
		MySvgInfo info = read("<circle cx=\"0\" cy=\"0\" r=\"1\" transform=\"scale(2)\"/>"
				+ "<circle cx=\"0\" cy=\"0\" r=\"1\" transform=\"rotate(90 10 0) \"/>"
				+ "<circle cx=\"0\" cy=\"0\" r=\"1\" transform=\"matrix(1 0 0 1 5 7)\"/>"
				+ "<circle cx=\"0\" cy=\"0\" r=\"1\" transform=\"skewX(45)\"/>"
				+ "<circle cx=\"0\" cy=\"0\" r=\"1\" transform=\"translate(10,20) scale(2)\"/>");
		float[] point = map(info, 0, 1, 1);
		assertEquals("2.0 2.0", point[0] + " " + point[1]);
		point = map(info, 1, 0, 0);
		// A rotation of 90 about (10, 0) carries the origin to (10, -10), and the trailing space
		// is accepted.
		assertEquals(10, point[0], 0.001f);
		assertEquals(-10, point[1], 0.001f);
		point = map(info, 2, 1, 1);
		assertEquals("6.0 8.0", point[0] + " " + point[1]);
		assertEquals(1, map(info, 3, 0, 1)[0], 0.001f);
		point = map(info, 4, 1, 1);
		// The list applies right to left: scale takes (1, 1) to (2, 2), then translate takes it to
		// (12, 22).
		assertEquals("12.0 22.0", point[0] + " " + point[1]);
	}

	@Test
	public void readsColoursOffsetsAndInheritance() throws Exception {
		MySvgInfo info = read("<g fill=\"red\" stroke-width=\"3\"><g fill=\"#0000FF\">"
				+ "<rect x=\"0\" y=\"0\" width=\"5\" height=\"5\" rx=\"0\" ry=\"0\" stroke=\"Teal\"/></g>"
				+ "<rect x=\"0\" y=\"0\" width=\"5\" height=\"5\" rx=\"0\" ry=\"0\" fill=\"#fff\" stroke=\"none\"/></g>"
				+ "<radialGradient id=\"glow\" r=\"20\" spreadMethod=\"reflect\"><stop offset=\"0.2\" stop-color=\"white\"/>"
				+ "<stop offset=\"50%\" style=\"stop-color:black\"/></radialGradient>"
				+ "<circle cx=\"50\" cy=\"50\" r=\"50\" fill=\"url(#glow)\"/>"
				+ "<circle cx=\"5\" cy=\"5\" r=\"5\" fill=\"url(#later)\" stroke=\"url(#later)\"/>");
		MySvgPaintInfo nested = info.data.get(0).paintInfo;
		// The inner group's fill overrides the outer red, while the stroke width of 3 comes from
		// the outer group.
		assertEquals(Color.BLUE, nested.fillPaint.getColor());
		assertEquals(Color.rgb(0, 0x80, 0x80), nested.strokePaint.getColor());
		assertEquals(3, nested.strokePaint.getStrokeWidth(), 0);
		assertFalse(info.data.get(1).paintInfo.isFill);
		assertFalse(info.data.get(1).paintInfo.isStroke);
		// url(#later) names no gradient in the document, so the last circle gets neither fill nor
		// stroke.
		assertFalse(info.data.get(3).paintInfo.isFill || info.data.get(3).paintInfo.isStroke);

		Bitmap bitmap = draw(info);
		// Along y 50 the glow is read outward from (50, 50) over radius 20. A pixel 10 away is at
		// 0.5, past the black stop. A pixel 38 away is at 1.9, which reflect mirrors to 0.1, below
		// the white stop at 0.2.
		assertEquals(Color.WHITE, bitmap.getPixel(50, 50));
		assertTrue(Color.red(bitmap.getPixel(60, 50)) < 30);
		assertTrue(Color.red(bitmap.getPixel(88, 50)) > 200);
	}
}
