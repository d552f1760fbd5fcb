/*
 * Renders a ChartBase page of chart elements into an RGB_565 bitmap, and separately writes a chart
 * to a one-page PDF through EcgRenderer. For a bitmap, setPage copies the paper, the
 * sample-to-height scale, the zero offset and the per-sample step from the chart. renderPage then
 * allocates a white canvas sized from the paper, and the chart's dispatch feeds each element to a
 * CommandDispatcher that calls back into the draw methods here. Element coordinates are page units
 * that drawLine, drawText and the grid code turn into pixels with the paper's scale factors.
 * setPage must run before renderPage, which returns null when no page or paper is set.
 */
package com.valbedor.render2;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.pdf.PdfDocument;
import android.os.Build;
import android.util.Log;

import com.calnenex.ecg.render.EcgRenderer;
import com.valbedor.d.chart.ChartBase;
import com.valbedor.d.shape.BoundsElement;
import com.valbedor.d.shape.LineElement;
import com.valbedor.d.shape.MarginConfig;
import com.valbedor.d.shape.RectElement;
import com.valbedor.d.shape.TextElement;
import com.valbedor.d.shape.WaveData;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedList;

public class BitmapMaker {
	private PaperSize paper = null;
	private ChartBase page = null;
	/**
	 * Page units per sample count away from zeroOffset; it stays 0 until setPage, so every curve
	 * would lie flat on its baseline.
	 */
	float pixelScale = 0;
	/**
	 * Sample value drawn on the curve baseline; setPage replaces it with the config's midBit.
	 */
	short zeroOffset = 2048;
	float stepX = 0;
	private Bitmap bitmap = null;
	private Canvas canvas = null;
	/**
	 * When true, CommandDispatcher skips text and grid elements.
	 */
	boolean paused = false;
	private final ElementListener listener = new CommandDispatcher(this);
	/**
	 * These paints are reset and set up again on each draw call, so one element's settings do not
	 * carry into the next.
	 */
	Paint linePaint = new Paint();
	Paint fillPaint = new Paint();
	Paint textPaint = new Paint();

	public BitmapMaker() {
	}

	/**
	 * Builds a one-shot maker, renders the chart and returns the bitmap; a null chart gives null,
	 * as does a chart whose paper is null.
	 */
	public static Bitmap renderBitmap(ChartBase ecg, boolean paused) {
		if (ecg == null) {
			return null;
		}
		BitmapMaker maker = new BitmapMaker();
		maker.setPage(ecg);
		maker.setPaused(paused);
		Bitmap bitmap = maker.renderPage();
		maker.release();
		return bitmap;
	}

	/**
	 * Writes the chart as one PDF page to filename, and does nothing for a null chart. Drawing
	 * goes through EcgRenderer rather than this class's draw methods.
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public static void exportPdf(ChartBase chart, boolean paused,String filename)
			throws IOException {
		if (chart != null) {
			PdfDocument pdfDocument = new PdfDocument();
			EcgRenderer renderer = new EcgRenderer();

			// create a page info with attributes
			PaperSize paper=chart.getPaper();

			// The page is sized at 72 dpi, the resolution EcgRenderer draws at below.
			PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder((int)(paper.getWidthMm() * 72 / 25.4f),
					(int)(paper.getHeightMm() * 72 / 25.4f), 1).create();
			Log.i("BitmapMaker", "---getPdfData---  filename:" + filename
					+ ",bpl.size:" + chart.size());
			Log.i("BitmapMaker", "---getPdfData---  "+paper.toString());
			// Example: a 200 x 287 mm paper gives a 566 x 813 page, since the casts truncate 566.9
			// and 813.5.
			PdfDocument.Page page = pdfDocument.startPage(pageInfo);
			Canvas canvas = page.getCanvas();
			canvas.drawColor(Color.WHITE);
			SampleConfig config = chart.getConfig();
			// copyTo appends the chart's element references to dest, and each curve element then
			// has its position x raised by 12 through getPosition.
			LinkedList<com.valbedor.render2.Element> dest = new LinkedList<Element>();
			chart.copyTo(dest);// copy
			for (com.valbedor.render2.Element element : dest) {
				if (element.getType() == Element.TYPE_CURVE) {
					element.getPosition().x += 12;
				}
			}

			renderer.configure(config, chart.getGain(), chart.getSpeed(), paused);
			renderer.setViewport(paper.getWidthMm(), paper.getHeightMm(),
					72);
			renderer.drawElements(canvas, chart);
			pdfDocument.finishPage(page);
			// try-with-resources closes the stream, and the finally closes the PdfDocument even
			// when opening or writing the file throws.
			try (FileOutputStream outputStream = new FileOutputStream(filename)) {
				pdfDocument.writeTo(outputStream);
			} finally {
				pdfDocument.close();
			}
		}
	}

	/**
	 * Elements are drawn in list order while the list's lock is held, so later elements paint over
	 * earlier ones.
	 */
	private Bitmap renderPage() {
		CommandList bpl = page;
		if (bpl == null || paper == null) {
			return null;
		}
		// Kept in fields because every draw method reads canvas; a second call replaces both.
		bitmap = createBitmap(paper);
		canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		bpl.dispatch(listener);
		return bitmap;
	}

	/**
	 * pixelScale, zeroOffset and stepX come from the chart's SampleConfig, gain and speed; a null
	 * chart leaves the previous values.
	 */
	private void setPage(ChartBase chart) {
		if (chart != null) {
			this.page = chart;
			paper = chart.getPaper();
			SampleConfig config = chart.getConfig();
			// With range 3 V, maxBit 4096 and rate 200, uvPerBit is 3.662, so gain 10 gives
			// 3.662/1000*10 = 0.0366 page units per count.
			pixelScale = config.toVoltage(chart.getGain());
			zeroOffset = (short) config.getMidBit();
			stepX = chart.getSpeed() / config.getLength();
		}
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	/**
	 * The size comes from the paper's pixel dimensions set in computeLayout; at the default 300
	 * dpi a 200 mm width is 2362 px.
	 */
	private Bitmap createBitmap(PaperSize paper) {
		if (paper == null) {
			return null;
		}
		int w = (int) paper.getWidthPx(), h = (int) paper.getHeightPx();
		Log.d(BitmapMaker.class.getName(), "creatBitmap--- w=" + w + ",h=" + h);
		return Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
	}

	void drawTextElement(TextElement element) {
		if (element != null) {
			drawText(element.getPosition().x, element.getPosition().y,
					element.getText(), element.getTextSize(),
					element.getColor(), element.getAlign());
		}
	}

	/**
	 * Draws one lead: its label 3 units above baseline y at the page's label width, the samples
	 * from waveStart, then a calibration pulse as tall as the gain at waveEnd. A null curve or
	 * null sample array draws nothing.
	 */
	void drawCurveElement(WaveData curve) {
		if (curve == null) {
			return;
		}
		String t = curve.getText();
		short[] values = curve.getValues();
		if (values == null) {
			return;
		}
		float x = curve.getPosition().x;
		float y = curve.getPosition().y;
		float nameX = page.getLabelWidth();
		float nameY = y - 3;
		float currentX = page.getWaveEnd();
		float waveStart = page.getWaveStart();

		drawText(nameX, nameY, t, 3, Color.BLACK, Paint.Align.LEFT);
		plotSamples(waveStart, y, values, 1, null);
		// calibration pulse with the height of the gain
		drawSymbol(currentX, y, page.getGain(), 1, null);
	}

	/**
	 * x is advanced before the first segment, so segment i spans start+(i+1)*stepX to
	 * start+(i+2)*stepX, and fewer than two samples draw nothing. When toXy is given, it receives
	 * the first sample's point, which needs a non-empty array.
	 */
	private void plotSamples(float x, float y, short[] curve, float lineWidth,
			PointF toXy) {
		float stepX = getStepX();
		if (toXy != null) {
			toXy.x = x;
			toXy.y = y - toPixel(curve[0]);
		}
		for (int i = 0; i < curve.length - 1; i++) {
			x += stepX;
			drawLine(x, y - toPixel(curve[i]), x + stepX, y - toPixel(curve[i + 1]),
					lineWidth, Color.BLACK);
		}
	}

	public void release() {
	}

	/**
	 * Example: 2148 with zeroOffset 2048 and pixelScale 0.0366 gives 3.66 above the baseline;
	 * values below the offset fall below it.
	 */
	private float toPixel(int v) {
		return (v - zeroOffset) * pixelScale;
	}

	private float getStepX() {
		return stepX;
	}

	/**
	 * Draws a square pulse: baseline from x to x+1.5, up by height, across to x+3.5, down, then
	 * baseline to x+5. If end is given, it receives that right foot.
	 */
	private void drawSymbol(float x, float yBase, float height, float lineWidth,
			PointF end) {
		float y = yBase - height;
		float xLeft = x + 1.5f;
		float xMid = x + 2.0f + 1.5f;
		float xRight = 2.0f + xLeft + 1.5f;
		drawLine(x, yBase, xLeft, yBase, lineWidth, Color.BLACK);
		drawLine(xLeft, yBase, xLeft, y, lineWidth, Color.BLACK);
		drawLine(xLeft, y, xMid, y, lineWidth, Color.BLACK);
		drawLine(xMid, yBase, xMid, y, lineWidth, Color.BLACK);
		drawLine(xMid, yBase, xRight, yBase, lineWidth, Color.BLACK);

		if (end != null) {
			end.set(xRight, yBase);
		}
	}

	void drawLineElement(LineElement element) {
		if (element != null) {
			this.drawLine(element.getLeft(), element.getTop(),
					element.getRight(), element.getBottom(),
					element.lineWidth, element.getColor());
		}
	}

	/**
	 * The bounds are converted to pixels, and the paper's x scale serves as the 1 mm spacing in
	 * both directions.
	 */
	void drawGridElement(BoundsElement element) {
		linePaint.reset();
		RectF bound = element.getBounds();
		Log.w("BitmapMaker", "---renderGrid--- bound:" + bound.toString());
		drawGridLines(canvas, (int) paper.toPixelX(bound.left),
				(int) paper.toPixelX(bound.right),
				(int) paper.toPixelY(bound.top),
				(int) paper.toPixelY(bound.bottom), page.getPaper()
						.getXScale(), linePaint);
	}

	/**
	 * Nothing is drawn before renderPage has created the canvas.
	 */
	public void drawLine(float x1, float y1, float x2, float y2,
			float lineWidth, int color) {
		linePaint.reset();
		linePaint.setStyle(Paint.Style.FILL);
		linePaint.setColor(color);
		linePaint.setStrokeWidth(lineWidth);
		if (canvas != null && paper != null) {
			canvas.drawLine(paper.toPixelX(x1), paper.toPixelY(y1),
					paper.toPixelX(x2), paper.toPixelY(y2), linePaint);
		}
	}

	/**
	 * Unlike drawLine, these coordinates are pixels drawn as given; drawRectElement converts them
	 * first.
	 */
	public void fillRect(float x1, float y1, float x2, float y2, int color) {
		fillPaint.reset();
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(color);
		if (canvas != null && paper != null) {
			canvas.drawRect(x1, y1, x2, y2, fillPaint);
		}
	}

	public void drawText(float x, float y, String text, float textSizeMM,
			int color, Paint.Align alignMode) {
		textPaint.reset();
		textPaint.setColor(color);
		// The size is in millimetres scaled by the paper's y factor, so at 300 dpi a 3 mm label is
		// about 35 px.
		textPaint.setTextSize(paper.toPixelY(textSizeMM));
		textPaint.setTextAlign(alignMode);

		if (canvas != null && paper != null) {
			canvas.drawText(text, paper.toPixelX(x), paper.toPixelY(y),
					textPaint);
		}
	}

	/**
	 * Draws a 1 mm dot grid and 5 mm lines between the given pixel edges, with scale as pixels per
	 * millimetre.
	 */
	private static void drawGridLines(Canvas c, int xLeft, int xRight,
			int yTop, int yBottom, float scale, Paint paint) {
		if (c == null) {
			return;
		}
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setStrokeWidth(0);

		// Example: a 2362 px span at scale 11.81 gives 200 cells, so dots run at 0..199 and 40
		// vertical 5 mm lines follow.
		int cntY = (int) ((yBottom - yTop) / scale);
		int cntX = (int) ((xRight - xLeft) / scale);

		// 1mm grid
		paint.setColor(0xfff9d3ca);
		paint.setColor(Color.BLACK);
		paint.setStrokeWidth(1.0f);
		for (int y = 0; y < cntY; y++) {
			float yLine = yTop + y * scale;
			if ((yLine < yTop) || (yLine > yBottom)) {
				continue;
			}
			for (int x = 0; x < cntX; x++) {
				c.drawPoint(xLeft + x * scale, yLine, paint);
			}
		}
		// 5mm grid
		paint.setColor(0xfff7a8ab);
		paint.setColor(Color.GRAY);
		paint.setStrokeWidth(1.0f);

		for (int i = 1; i <= cntY / 5; i++) {
			float y1 = i * 5 * scale + yTop;
			if ((y1 < yTop) || (y1 > yBottom)) {
				continue;
			}
			c.drawLine(xLeft, y1, xRight, y1, paint);
		}
		for (int i = 1; i <= cntX / 5; i++) {
			float x1 = i * 5 * scale + xLeft;
			c.drawLine(x1, yTop, x1, yBottom, paint);
		}
		// Leaves the shared paint in fill style with zero width.
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(0);
	}

	/**
	 * Draws a time ruler: one labelled tick per speed step, then a baseline. Text size comes from
	 * ratioX and line width from ratioY.
	 */
	void drawRulerElement(MarginConfig element) {
		if (this.canvas == null || page == null) {
			return;
		}
		if (element == null) {
			return;
		}
		int startX = (int) element.marginLeft;
		float timeScale = page.getSpeed();
		float voltageScale = page.getGain();
		float waveWidth = page.getWaveWidth();
		// one tick per second of the ruler length
		int CP6_SEC = (int) (element.length / timeScale) + 1;
		int rulerBottom = (int) element.marginBottom;
		int y0 = rulerBottom - 3;
		int x0 = startX;
		// Example: startX 10, speed 25 and length 100 give 5 ticks at 10, 35, 60, 85 and 110,
		// labelled 0s to 4s, and x0 ends at 135.
		for (int i = 0; i < CP6_SEC; i++) {
			drawTextElement(ElementFactory.createText(i + "s",
					(int) (element.ratioX), Color.BLACK, x0, y0,
					Paint.Align.CENTER));
			drawLineElement(ElementFactory.createLine(element.ratioY,
					0, Color.BLACK, x0, y0, x0, rulerBottom));
			x0 = (int) (x0 + timeScale);
		}
		// The baseline runs from startX to x0, one step past the last tick, and lies marginRight
		// below the tick tops.
		float yLine = y0 + element.marginRight;
		drawLineElement(ElementFactory.createLine(element.ratioY,
				1, Color.BLACK, startX, yLine, x0, yLine));
	}

	/**
	 * fillRect draws pixel coordinates as given, so the page edges are converted here.
	 */
	void drawRectElement(RectElement element) {
		if (element != null) {
			float x1 = paper.toPixelX(element.getLeft());
			float x2 = paper.toPixelX(element.getRight());
			float y1 = paper.toPixelY(element.getTop());
			float y2 = paper.toPixelY(element.getBottom());
			this.fillRect(x1, y1, x2, y2, element.getColor());
		}
	}
}
