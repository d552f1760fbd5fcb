package com.calnenex.snapecg.doctor;

import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Stand-in for the host (Robolectric has no PdfDocument backend): keeps the pages' sizes and
 * writes them as a PDF with one empty page each. What is drawn on a page is not kept: under native
 * graphics the page's canvas is an empty one that draws nowhere. Applied to every run through
 * robolectric.properties.
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {
	private static final Map<Long, List<int[]>> documents = new HashMap<>();
	private static long next = 1;

	@Implementation
	protected long nativeCreateDocument() {
		synchronized (documents) {
			documents.put(next, new ArrayList<>());
			return next++;
		}
	}

	@Implementation
	protected static long nativeStartPage(long document, int width, int height, int left, int top, int right, int bottom) {
		synchronized (documents) {
			documents.get(document).add(new int[] {width, height});
		}
		if (ConfigurationRegistry.get(GraphicsMode.Mode.class) == GraphicsMode.Mode.NATIVE) {
			// the page's Canvas takes this as its native canvas (and frees it when the page ends)
			return ReflectionHelpers.callStaticMethod(Canvas.class, "nInitRaster", ClassParameter.from(long.class, 0L));
		}
		return document;
	}

	@Implementation
	protected void nativeFinishPage(long document) {
	}

	@Implementation
	protected void nativeClose(long document) {
		synchronized (documents) {
			documents.remove(document);
		}
	}

	@Implementation
	protected void nativeWriteTo(long document, OutputStream out, byte[] chunk) throws IOException {
		List<int[]> pages;
		synchronized (documents) {
			pages = documents.get(document);
		}
		StringBuilder pdf = new StringBuilder("%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n2 0 obj << /Type /Pages /Kids [");
		for (int i = 0; i < pages.size(); i++) {
			pdf.append(3 + i).append(" 0 R ");
		}
		pdf.append("] /Count ").append(pages.size()).append(" >> endobj\n");
		for (int i = 0; i < pages.size(); i++) {
			pdf.append(3 + i).append(" 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 ").append(pages.get(i)[0]).append(' ')
					.append(pages.get(i)[1]).append("] >> endobj\n");
		}
		pdf.append("trailer << /Root 1 0 R >>\n%%EOF\n");
		out.write(pdf.toString().getBytes(StandardCharsets.US_ASCII));
	}
}
