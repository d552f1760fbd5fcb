package com.valbedor.param.ecg;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Draws channels, calibration marks and lead names. Buffer index i is drawn at screen x = left +
 * offsetX + i. Values are centred on 0 and scaled by the pixels per unit the WaveformModel sets.
 */
public class Viewport {

	double pixelsPerUnit = 0;
	Path path = new Path();

	void setScale(double pixelsPerUnit) {
		this.pixelsPerUnit = pixelsPerUnit;
	}

	/**
	 * Draws the part of the buffer between left and right; higher values are drawn higher.
	 */
	public void drawChannel(Canvas canvas, SampleBuffer buffer, int left, int right,
			int offsetX, int baselineY, Paint paint) {
		int from = Math.max(left, left + offsetX);
		int to = Math.min(right, left + offsetX + buffer.getLength());
		if (to - from < 2)
			return;
		this.path.reset();
		for (int x = from; x < to; x++) {
			float y = (float) (baselineY - buffer.get(x - left - offsetX) * this.pixelsPerUnit);
			if (x == from)
				this.path.moveTo(x, y);
			else
				this.path.lineTo(x, y);
		}
		canvas.drawPath(this.path, paint);
	}

	/**
	 * 1 mV calibration pulse standing on the baseline at x, half as wide as it is tall.
	 */
	public void drawLine(Canvas canvas, Paint paint, int x, int y, double pxPerMv) {
		float top = (float) (y - pxPerMv);
		float right = (float) (x + pxPerMv / 2);
		canvas.drawLine(x, y, x, top, paint);
		canvas.drawLine(x, top, right, top, paint);
		canvas.drawLine(right, top, right, y, paint);
	}

	/**
	 * Lead name just above the top of the calibration pulse.
	 */
	public void drawLabel(Canvas canvas, Paint paint, int x, int y, String lead,
			double pxPerMv, float textSizePx) {
		paint.setTextSize(textSizePx);
		canvas.drawText(lead, x, (float) (y - pxPerMv - textSizePx / 4), paint);
	}
}
