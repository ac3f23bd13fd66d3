package jp.co.teltetia.livewallpaper;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * Fill and stroke of one MySvgInfo entry. MySvg sets colours and stroke values straight on the two
 * paints, and a gradient as a shader with the gradient's own transform; MyContentImage draws them.
 */
class MySvgPaintInfo {
	public boolean isFill = false;
	public Paint fillPaint = new Paint();
	public Shader fillShader = null;
	public Matrix fillMatrix = null;

	public boolean isStroke = false;
	public Paint strokePaint = new Paint();
	public Shader strokeShader = null;
	public Matrix strokeMatrix = null;

	public MySvgPaintInfo() {
		fillPaint.setStyle(Paint.Style.FILL);
		strokePaint.setStyle(Paint.Style.STROKE);
	}
}
