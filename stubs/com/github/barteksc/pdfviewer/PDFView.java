// Stand-in for the PDF viewer's PDFView for this build (the library is not served). It opens the
// file, counts its pages (the page objects in the file) and reports the count and the current
// page to the listeners; it does not render pages, swipe or scroll.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {

    private static final Pattern PAGE_OBJECT = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    private int pageCount;
    private int currentPage;
    private com.github.barteksc.pdfviewer.b.a_2 onDrawListener;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** fromFile(file) */
    public Configurator a(File file) {
        return new Configurator(file);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (onDrawListener != null && pageCount > 0) {
            onDrawListener.a(canvas, getWidth(), getHeight(), currentPage);
        }
    }

    private static int countPages(File file) throws IOException {
        String content = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        if (!content.startsWith("%PDF")) {
            throw new IOException("not a PDF file: " + file);
        }
        int count = 0;
        Matcher matcher = PAGE_OBJECT.matcher(content);
        while (matcher.find()) {
            count++;
        }
        if (count == 0) {
            throw new IOException("no pages in " + file);
        }
        return count;
    }

    public class Configurator {

        private final File file;
        private int defaultPage;
        private com.github.barteksc.pdfviewer.b.a_2 onDraw;
        private com.github.barteksc.pdfviewer.b.b_2 onError;
        private com.github.barteksc.pdfviewer.b.c_2 onLoad;
        private com.github.barteksc.pdfviewer.b.d_2 onPageChange;

        private Configurator(File file) {
            this.file = file;
        }

        /** enableSwipe: no swiping in this stand-in. */
        public Configurator a(boolean enableSwipe) {
            return this;
        }

        /** enableDoubletap: no zoom in this stand-in. */
        public Configurator b(boolean enableDoubletap) {
            return this;
        }

        /** enableAnnotationRendering: nothing is rendered in this stand-in. */
        public Configurator c(boolean enableAnnotationRendering) {
            return this;
        }

        /** swipeHorizontal: no swiping in this stand-in. */
        public Configurator d(boolean swipeHorizontal) {
            return this;
        }

        /** defaultPage(page) */
        public Configurator a(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        /** password: pages are counted without decrypting, so it is not needed. */
        public Configurator a(String password) {
            return this;
        }

        /** scrollHandle: no scrolling in this stand-in. */
        public Configurator a(com.github.barteksc.pdfviewer.d.a_2 scrollHandle) {
            return this;
        }

        /** onPageScroll: no scrolling in this stand-in. */
        public Configurator a(com.github.barteksc.pdfviewer.b.e onPageScroll) {
            return this;
        }

        /** onDraw(listener) */
        public Configurator a(com.github.barteksc.pdfviewer.b.a_2 onDraw) {
            this.onDraw = onDraw;
            return this;
        }

        /** onError(listener) */
        public Configurator a(com.github.barteksc.pdfviewer.b.b_2 onError) {
            this.onError = onError;
            return this;
        }

        /** onLoad(listener) */
        public Configurator a(com.github.barteksc.pdfviewer.b.c_2 onLoad) {
            this.onLoad = onLoad;
            return this;
        }

        /** onPageChange(listener) */
        public Configurator a(com.github.barteksc.pdfviewer.b.d_2 onPageChange) {
            this.onPageChange = onPageChange;
            return this;
        }

        /** load(): opens the file and reports it. */
        public void a() {
            int count;
            try {
                count = countPages(file);
            } catch (IOException e) {
                if (onError != null) {
                    onError.a(e);
                }
                return;
            }
            pageCount = count;
            currentPage = Math.max(0, Math.min(defaultPage, count - 1));
            onDrawListener = onDraw;
            if (onLoad != null) {
                onLoad.a(count);
            }
            if (onPageChange != null) {
                onPageChange.a(currentPage, count);
            }
            invalidate();
        }
    }
}
