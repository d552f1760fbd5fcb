package com.valbedor.param.ecg;

import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Tip text shown for durationMillis. hide clears the text too, so isEmpty is true again and the
 * next mark jump can start.
 */
public class TipOverlay {
	int alpha = 1;
	Paint paint = new Paint();
	Rect bounds = new Rect();
	boolean visible = false;
	long shownAt = 0L;
	long durationMillis = 1500L;
	String message;

	public void show(String message) {
		if (this.visible)
			reset();
		this.message = message;
		this.alpha = 1;
		this.visible = true;
		this.shownAt = System.currentTimeMillis();
	}

	public void hide() {
		this.visible = false;
		reset();
	}

	void reset() {
		this.message = null;
		this.alpha = 1;
	}

	public boolean isEmpty() {
		return this.message == null;
	}
}
