/*
 * Base of every drawable element: a type code that CommandDispatcher switches on, a color that
 * defaults to black and a mutable position.
 */
package com.valbedor.render2;

import android.graphics.Color;
import android.graphics.PointF;

public abstract class Element {
	static final int TYPE_TEXT = 1;
	static final int TYPE_CURVE = 2;
	static final int TYPE_GRID = 3;
	static final int TYPE_LINE = 4;
	static final int TYPE_RECTANGLE = 5;
	static final int TYPE_RULER = 6;
	int type;
	int color = Color.BLACK;
	PointF position = new PointF();

	public void setType(int type) {
		this.type = type;
	}

	public void setPosition(float x, float y) {
		position.set(x, y);
	}

	/**
	 * Returns the stored point itself, so changing it moves the element.
	 */
	public PointF getPosition() {
		return position;
	}

	public int getType() {
		return type;
	}
	public int getColor() {
		return color;
	}
	public void setColor(int color) {
		this.color = color;
	}
}
