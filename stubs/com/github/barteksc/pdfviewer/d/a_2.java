// Replacement of a PDF viewer type for this build (not served): the scroll handle. The stand-in
// PDFView does not scroll, so it has no members.
package com.github.barteksc.pdfviewer.d;

public interface a_2 {
}
