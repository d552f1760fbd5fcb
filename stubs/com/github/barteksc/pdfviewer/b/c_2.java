// Replacement of a PDF viewer type for this build (not served): the load-complete listener, given
// the page count.
package com.github.barteksc.pdfviewer.b;

public interface c_2 {

    void a(int nbPages);
}
