// Replacement of a PDF viewer type for this build (not served): the page-change listener.
package com.github.barteksc.pdfviewer.b;

public interface d_2 {

    void a(int page, int pageCount);
}
