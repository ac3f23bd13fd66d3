/*
 * Draws one piece of wallpaper content, held either as a bitmap or as a list of vector path
 * entries, onto a canvas. Each constructor fills exactly one of the two sources and takes the size
 * from it. draw takes the caller's alpha, colour and mask filters and a content-to-canvas matrix.
 * It paints the bitmap directly. For vector content it draws each entry in list order: it
 * transforms the path, fills it, then strokes it. Each fill and stroke uses a paint copied from
 * the entry's stored paint.
 */
package jp.co.teltetia.livewallpaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.MaskFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

public class MyContentImage {
		public Bitmap bitmap = null;
		public MySvgInfo svg = null;

		/**
		 * Size in content units, copied once from the source at construction.
		 */
		public int width = 0;
		public int height = 0;


		/* コンストラクタ */

		/* Bitmap型 */
		public MyContentImage(Bitmap data) {
			bitmap = data;
			width = data.getWidth();
			height = data.getHeight();
		}

		/* MySvgInfo型 */
		public MyContentImage(MySvgInfo data) {
			svg = data;
			width = data.width;
			height = data.height;
		}


		/**
		 * draw checks bitmap and svg separately, so if a caller assigns both public fields, the
		 * bitmap is drawn first and the vectors over it.
		 */
		public void draw(Canvas c, int alpha, ColorFilter colorFilter, MaskFilter maskFilter, Matrix matrix) {
			// ビットマップ
			if (bitmap != null) {
				// ペイント情報
				Paint paint = new Paint();
				if (colorFilter != null) {
					paint.setColorFilter(colorFilter);
				}
				if (maskFilter != null) {
					paint.setMaskFilter(maskFilter);
				}
				paint.setAntiAlias(true);
				paint.setFilterBitmap(true);
				paint.setAlpha(alpha);
				c.drawBitmap(bitmap, matrix, paint);
			}

			// ベクター
			if (svg != null) {
				for (int i = 0; i < svg.data.size(); i++) {
					// A fresh path per entry: addPath copies the stored path through the matrix,
					// so the stored path itself keeps its original coordinates.
					Path path = new Path();
					// The entry's own transform acts first, then the content matrix.
					Matrix entryMatrix = new Matrix(matrix);
					if (svg.data.get(i).matrix != null) {
						entryMatrix.preConcat(svg.data.get(i).matrix);
					}
					path.addPath(svg.data.get(i).path, entryMatrix);
					// 塗り潰し
					if (svg.data.get(i).paintInfo.isFill) {
						Paint fillPaint = new Paint();
						if (svg.data.get(i).paintInfo.fillPaint != null) {
							// A copy of the stored paint, so filters and alpha set here do not
							// stay on it for later draws.
							fillPaint = new Paint(svg.data.get(i).paintInfo.fillPaint);
						}
						if (colorFilter != null) {
							fillPaint.setColorFilter(colorFilter);
						}
						if (maskFilter != null) {
							fillPaint.setMaskFilter(maskFilter);
						}
						fillPaint.setAntiAlias(true);
						fillPaint.setFilterBitmap(true);
						// setAlpha replaces the alpha of the copied paint's colour, so any alpha
						// stored with the entry is overridden by the caller's value.
						fillPaint.setAlpha(alpha);

						if (svg.data.get(i).paintInfo.fillShader != null) {
							// The stored shader gets its local matrix reset on every draw.
							Shader fillShader = svg.data.get(i).paintInfo.fillShader;
							if (svg.data.get(i).paintInfo.fillMatrix != null) {
								// The shader's own matrix is applied first, then the entry
								// transform, then the content matrix, so gradients follow the
								// shape.
								Matrix fillMatrix = new Matrix(entryMatrix);
								fillMatrix.preConcat(svg.data.get(i).paintInfo.fillMatrix);
								fillShader.setLocalMatrix(fillMatrix);
							} else {
								fillShader.setLocalMatrix(entryMatrix);
							}
							fillPaint.setShader(fillShader);
						}
						c.drawPath(path, fillPaint);
					}
					// 枠線
					if (svg.data.get(i).paintInfo.isStroke) {
						Paint strokePaint = new Paint();
						if (svg.data.get(i).paintInfo.strokePaint != null) {
							strokePaint = new Paint(svg.data.get(i).paintInfo.strokePaint);
						}
						if (colorFilter != null) {
							strokePaint.setColorFilter(colorFilter);
						}
						if (maskFilter != null) {
							strokePaint.setMaskFilter(maskFilter);
						}
						strokePaint.setAntiAlias(true);
						strokePaint.setFilterBitmap(true);
						strokePaint.setAlpha(alpha);
						if (svg.data.get(i).paintInfo.strokeShader != null) {
							Shader strokeShader = svg.data.get(i).paintInfo.strokeShader;
							if (svg.data.get(i).paintInfo.strokeMatrix != null) {
								Matrix strokeMatrix = new Matrix(entryMatrix);
								strokeMatrix.preConcat(svg.data.get(i).paintInfo.strokeMatrix);
								strokeShader.setLocalMatrix(strokeMatrix);
							} else {
								strokeShader.setLocalMatrix(entryMatrix);
							}
							strokePaint.setShader(strokeShader);
						}
						// The stroke is drawn after the fill, so the outline sits on top of the
						// filled area.
						c.drawPath(path, strokePaint);
					}
				}
			}
		}
}
