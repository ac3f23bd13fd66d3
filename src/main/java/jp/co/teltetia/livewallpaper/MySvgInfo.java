/*
 * Holds vector content as an ordered list of entries plus an overall width and height. setData
 * appends one entry (a path, its paint info and an optional transform) per call, and that call
 * order becomes the drawing order.
 */
package jp.co.teltetia.livewallpaper;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;

class MySvgInfo {
	public int width = 0;
	public int height = 0;
	public ArrayList<MySvgInfoParam> data = null;
	public MySvgInfo()
	{
		data = new ArrayList<MySvgInfoParam>(0);
	}
	public void setData(Path path,MySvgPaintInfo paintInfo,Matrix matrix)
	{
		MySvgInfoParam tmp = new MySvgInfoParam();
		tmp.path = path;
		tmp.paintInfo = paintInfo;
		tmp.matrix = matrix;
		data.add(tmp);
	}
	public class MySvgInfoParam{
		public Path path = null;
		public MySvgPaintInfo paintInfo = null;
		public Matrix matrix = null;
	}
}
