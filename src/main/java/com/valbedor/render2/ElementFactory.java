/*
 * Builds text, grid and line elements with their type codes already set, so CommandDispatcher
 * routes each one to the right draw method.
 */
package com.valbedor.render2;

import android.graphics.Paint;
import android.graphics.RectF;

import com.valbedor.d.shape.BoundsElement;
import com.valbedor.d.shape.LineElement;
import com.valbedor.d.shape.TextElement;

public class ElementFactory {
	public static TextElement createText(String text, float textSizeMm,
			int color, float x, float y, Paint.Align align) {
		TextElement element = new TextElement();
		element.setType(Element.TYPE_TEXT);
		element.setTextSize(textSizeMm);
		element.setPosition(x, y);
		element.setText(text);
		element.setAlign(align);
		element.setColor(color);
		return element;
	}

	public static BoundsElement createGrid(RectF bound) {
		BoundsElement element = new BoundsElement();
		element.setType(Element.TYPE_GRID);
		element.setBounds(bound);
		// A grid's position is the top-left corner of its bounds.
		element.setPosition(bound.left, bound.top);
		return element;
	}

	/**
	 * The line runs from (x, y) to (x2, y2); lineHeight is passed to setColor2 after the color is
	 * set.
	 */
	public static LineElement createLine(float lineWidth,
			final int lineHeight, int color, float x, float y, float x2, float y2) {

		LineElement element = new LineElement();
		element.setColor(color);
		element.setType(Element.TYPE_LINE);
		element.setBounds(x, y, x2, y2);
		element.setColor2(lineHeight);
		element.setLineWidth(lineWidth);
		return element;
	}
}
