// Replacement of a PDF viewer type for this build (not served): the page-scroll listener. The
// stand-in PDFView does not scroll, so it never calls it.
package com.github.barteksc.pdfviewer.b;

public interface e {

    void a(int page, float positionOffset);
}
