// Replacement of a PDF viewer type for this build (not served): the draw listener
// (onLayerDrawn), called with the view's canvas, its size and the current page.
package com.github.barteksc.pdfviewer.b;

import android.graphics.Canvas;

public interface a_2 {

    void a(Canvas canvas, float pageWidth, float pageHeight, int displayedPage);
}
