/*
 * Maps each element's type code to the matching BitmapMaker draw method, casting the element to
 * that shape class. Text and grid elements are skipped while the renderer is paused, and curves,
 * lines, rulers and rectangles are drawn either way.
 */
package com.valbedor.render2;

import com.valbedor.d.shape.BoundsElement;
import com.valbedor.d.shape.LineElement;
import com.valbedor.d.shape.MarginConfig;
import com.valbedor.d.shape.RectElement;
import com.valbedor.d.shape.TextElement;
import com.valbedor.d.shape.WaveData;

class CommandDispatcher implements ElementListener {
	final BitmapMaker renderer;

	CommandDispatcher(BitmapMaker renderer) {
		this.renderer = renderer;
	}

	@Override
	public void onElement(com.valbedor.render2.Element element) {
		// An unknown type code draws nothing, and a class that does not match its type code fails
		// the cast.
		switch (element.getType()) {
		case Element.TYPE_TEXT:
			if (!renderer.paused) {
				TextElement text = (TextElement) element;
				renderer.drawTextElement(text);
			}
			break;
		case Element.TYPE_CURVE:
			WaveData curve =(WaveData) element;
			renderer.drawCurveElement(curve);
			break;
		case Element.TYPE_GRID:
			// skip drawing grids when paused.
			if (!renderer.paused) {
				renderer.drawGridElement((BoundsElement) element);
			}
			break;
		case Element.TYPE_LINE:
			LineElement line = (LineElement) element;
			renderer.drawLineElement(line);
			break;
		case Element.TYPE_RULER:
			MarginConfig ruler = (MarginConfig)element;
			renderer.drawRulerElement(ruler);
			break;
		case Element.TYPE_RECTANGLE:
			RectElement rect = (RectElement) element;
			renderer.drawRectElement(rect);
			break;
		}

	}

}
