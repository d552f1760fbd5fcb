/*
 * Paints a grid bitmap: a white RGB_565 background with thin lines every square and 2-pixel lines
 * in a second color every fifth square. Both sets start one square in from the top and left edges.
 */
package com.valbedor.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class GridRenderer
{

	private static void drawGridLines(Canvas canvas, int w, int h, int top,int bottom,float squareWidth,float squareHeight,Paint paint) {
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setStrokeWidth(0f);
		
		
		// Counts whole squares only. For example, h 480 with squares of 10 gives 48 rows, and 48 /
		// 5 gives 9 heavy rows at 50 through 450. Square sizes must be positive.
		int row = (int) (h / squareHeight);
		int col = (int) (w / squareWidth);
		paint.setColor(0xfff9d3ca);
		paint.setStrokeWidth(0f);

		for (int i = 1; i <= row; i++) {
			float y = top + i * squareHeight;
			// Horizontal lines past bottom are skipped, but vertical lines are not checked against
			// w.
			if(y < top || y >bottom){
				continue;
			}
			canvas.drawLine(0f, y, w, y,paint);
		}

		for (int j = 1; j <= col; j++) {
			float x = j * squareWidth;
			canvas.drawLine(x, top, x, bottom,paint);
		}

		paint.setColor(0xfff7a8ab);
		paint.setStrokeWidth(2f);
		
		for (int i = 1; i <= row / 5; i++) {
			float y = top +  5 * i * squareHeight;
			if(y < top || y >bottom){
				continue;
			}
			canvas.drawLine(0f, y, w, y,paint);
		}

		for (int j = 1; j <= col/5; j++) {
			float x = 5*j * squareWidth;
			canvas.drawLine(x, top, x, bottom,paint);
		}
		
		// Leaves the caller's Paint in FILL style with zero stroke and the heavy-line color.
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(0f);
	}

	public static Bitmap createGridBitmap(int width,int height,float squareWidth,float squareHeight) {
		Bitmap result = null;
		// Returns null when either size is zero or negative.
		if (width > 0 && height > 0) {
			result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
			Canvas c = new Canvas(result);
			c.drawColor(Color.WHITE);
			
			Paint p = new Paint();
			p.setColor(0xff808080);
			drawGridLines(c,width,height,0,height,squareWidth,squareHeight,p);
		}
		return result;
	}
}
