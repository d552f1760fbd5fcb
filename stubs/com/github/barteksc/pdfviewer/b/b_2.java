// Replacement of a PDF viewer type for this build (not served): the error listener, told why a
// file could not be opened.
package com.github.barteksc.pdfviewer.b;

public interface b_2 {

    void a(Throwable t);
}
