/*
 * Draws an ECG printout onto an Android Canvas from a CommandList of elements, with positions in
 * logical units that the PaperSize in mapper turns into pixels through toPixelX and toPixelY.
 * Callers set the pixel size and layout with setViewport and the sample scaling with configure
 * before calling drawElements, because the waveform, pulse and time axis read the fields that
 * configure fills. drawElements walks a local copy of the list, and drawElement sends each element
 * by its integer type to a drawer that ends in drawLine, drawText, fillRect or the grid helpers.
 * The three Paint fields are shared by every drawer and reset before each use.
 */
package com.calnenex.ecg.render;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.valbedor.render2.CommandList;
import com.valbedor.render2.Element;
import com.valbedor.render2.ElementFactory;
import com.valbedor.render2.PaperSize;
import com.valbedor.render2.SampleConfig;
import com.valbedor.d.shape.BoundsElement;
import com.valbedor.d.shape.LineElement;
import com.valbedor.d.shape.MarginConfig;
import com.valbedor.d.shape.RectElement;
import com.valbedor.d.shape.TextElement;
import com.valbedor.d.shape.WaveData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

public class EcgRenderer {

    /**
     * Shared coordinate mapper: every logical-to-pixel conversion in this class goes through it,
     * and its size and layout are set only by setViewport.
     */
    private PaperSize mapper = new PaperSize();
    /**
     * Logical height per sample count away from baseValue, set by configure from config.toVoltage.
     */
    private float unitHeight = 0f;
    /**
     * Sample value drawn on the trace's midline: 2048 until configure replaces it with
     * config.getMidBit(), narrowed to short.
     */
    private short baseValue = 2048;
    /**
     * Logical x advance between successive samples; it stays zero until configure runs, which
     * would put every sample at the same x.
     */
    private float stepWidth = 0f;
    /**
     * When true, drawElement skips text elements (type 1) and grid regions (type 3).
     */
    private boolean simplified = false;

    /**
     * Hands the pixel size and numInShortItem to mapper; this must run before drawing so that
     * toPixelX and toPixelY map into this canvas.
     */
    public void setViewport(int width, int height, int numInShortItem) {
        mapper.setSize(width, height);
        mapper.setLayoutSquare(numInShortItem);
    }

    /**
     * Derives the sample scaling. With max 10 and config.getLength() 2500, stepWidth is 0.004
     * units per sample. voltage is also kept as the pulse height, and max as the spacing of the
     * time-axis labels.
     */
    public void configure(SampleConfig config, float voltage, float max, boolean simplified) {
        this.simplified = simplified;
        this.referenceValue = voltage;
        this.interval = max;

        unitHeight = config.toVoltage(voltage);
        baseValue = (short) config.getMidBit();
        stepWidth = max / config.getLength();
    }

    /**
     * Converts a raw sample to a logical y offset from the midline. With baseValue 2048 and
     * unitHeight 0.01, value 2148 gives 1.0. Callers subtract this from midY, so larger samples
     * plot higher.
     */
    private float valueToOffset(int value) {
        return (value - baseValue) * unitHeight;
    }

    private float getStepWidth() {
        return stepWidth;
    }

    /**
     * Reused Paint objects: each drawing helper resets its Paint before setting it up, so no color
     * or width carries over between calls.
     */
    Paint linePaint = new Paint();
    Paint fillPaint = new Paint();
    Paint textPaint = new Paint();

    // 画心电波形
    private void drawWaveform(float startX, float midY, short[] data, float stroke,
                              PointF lastPoint, Canvas canvas) {
        // Joins each pair of adjacent samples with a black segment one stepWidth wide, so n
        // samples give n-1 segments, and x is advanced before each segment. lastPoint, when given,
        // receives startX and the first sample's y. With a null lastPoint, as drawLabel passes, an
        // empty array draws nothing.
        float xScale = getStepWidth();
        if (lastPoint != null) {
            lastPoint.x = startX;
            lastPoint.y = midY - valueToOffset(data[0]);
        }

        float startY, y1;
        for (int i = 0; i < data.length - 1; ++i) {
            startX += xScale;
            startY = midY - valueToOffset(data[i]);
            y1 = midY - valueToOffset(data[i + 1]);
            drawLine(startX, startY, startX + xScale, y1, stroke, Color.BLACK, canvas);
        }
    }

    /**
     * Dispatches by element type: 1 text, 2 titled waveform, 3 grid region, 4 line, 5 filled
     * rectangle, 6 time axis; other codes are ignored. Each cast throws ClassCastException if the
     * type code does not match the element's class.
     */
    private void drawElement(Element element, Canvas canvas) {
        switch (element.getType()) {
            case 1:
                if (!simplified) {
                    drawPulse((TextElement) element, canvas);
                }
                break;
            case 2:
                drawLabel((WaveData) element, canvas);
                break;
            case 4:
                drawNotch((LineElement) element, canvas);
                break;
            case 5:
                drawBlock((RectElement) element, canvas);
                break;
            case 6:
                drawTimeAxis((MarginConfig) element, canvas);
                break;
            case 3:
                if (!simplified) drawRegion((BoundsElement) element, canvas);
                break;
            default:
                break;
        }
    }

    /**
     * Draws a rectangular pulse of the given height as five segments: 1.5 units flat, a rise, 2
     * units across the top, a fall, then 1.5 units flat, 5 units wide in all. With leftX at -10 it
     * ends at -5, the point stored in lastPoint.
     */
    private void drawSquarePulse(float leftX, float baseY, float height,
                                 float stroke, PointF lastPoint, Canvas canvas) {
        float topY = baseY - height;
        float midX = leftX + 1.5f;
        float stopX = midX + 2;
        float endX = stopX + 1.5f;

        // out of v1
        drawLine(leftX, baseY, midX, baseY, stroke, Color.BLACK, canvas);
        // vertical up
        drawLine(midX, baseY, midX, topY, stroke, Color.BLACK, canvas);

        // square top
        drawLine(midX, topY, stopX, topY, stroke, Color.BLACK, canvas);
        // vertical down
        drawLine(stopX, baseY, stopX, topY, stroke, Color.BLACK, canvas);

        // out of v2
        drawLine(stopX, baseY, endX, baseY, stroke, Color.BLACK, canvas);

        if (lastPoint != null) {
            lastPoint.set(endX, baseY);
        }
    }

    /**
     * Draws a text element at its own position, size, color and alignment; a null element is
     * ignored.
     */
    private void drawPulse(TextElement element, Canvas canvas) {
        if (element == null) return;
        drawText(element.getPosition().x, element.getPosition().y, element.getText(),
                element.getTextSize(), element.getColor(), element.getAlign(), canvas);
    }

    /**
     * Draws the title centred 2.5 units left of and 3 units above the origin at size 3, the trace
     * starting at the origin, and a pulse referenceValue high filling the 5 units from 10 to 5
     * left of the origin. Elements without values draw nothing, not even the title.
     */
    private void drawLabel(WaveData waveElement, Canvas canvas) {
        if (waveElement == null) return;

        String title = waveElement.getText();
        short[] field = waveElement.getValues();
        if (field == null) return;

        float xOrigin = waveElement.getPosition().x;
        float yOrigin = waveElement.getPosition().y;

        float divSize = 3f;
        float textY = yOrigin - 3f;
        float textX = xOrigin - 2.5f;
        int textColor = Color.BLACK;
        drawText(textX, textY, title, divSize, textColor, Paint.Align.CENTER, canvas);

        float stroke = 1f;
        drawWaveform(xOrigin, yOrigin, field, stroke, null, canvas);

        float pulseHeight = referenceValue;
        float offsetX = -10f;
        drawSquarePulse(xOrigin + offsetX, yOrigin, pulseHeight, stroke, null, canvas);
    }

    /**
     * Draws the element with its own width and color; the coordinates are logical and are
     * converted in drawLine.
     */
    private void drawNotch(LineElement element, Canvas canvas) {
        if (element == null) return;

        drawLine(element.getLeft(), element.getTop(), element.getRight(), element.getBottom(),
                element.lineWidth, element.getColor(), canvas);
    }

    /**
     * Converts the bounds to pixels and passes mapper.getXScale() as the cell size, so the grid
     * helpers work entirely in pixels.
     */
    private void drawRegion(BoundsElement group, Canvas canvas) {
        linePaint.reset();
        RectF rect = group.getBounds();

        float left = mapper.toPixelX(rect.left);
        float right = mapper.toPixelX(rect.right);
        float top = mapper.toPixelY(rect.top);
        float bottom = mapper.toPixelY(rect.bottom);
        drawGrid(canvas, left, right, top, bottom, mapper.getXScale(), linePaint);
    }

    /**
     * Draws one segment in logical units, mapping both ends through mapper; a null canvas draws
     * nothing.
     */
    public void drawLine(float x1, float y1, float x2, float y2, float stroke,
                         int color, Canvas canvas) {
        linePaint.reset();
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(color);
        linePaint.setStrokeWidth(stroke);
        if (canvas != null && mapper != null) {
            canvas.drawLine(mapper.toPixelX(x1), mapper.toPixelY(y1),
                    mapper.toPixelX(x2), mapper.toPixelY(y2), linePaint);
        }
    }

    /**
     * Unlike drawLine and drawText, this takes pixel coordinates and does no mapping, which is why
     * drawBlock converts before calling it.
     */
    public void fillRect(float left, float top, float right, float bottom,
                         int color, Canvas canvas) {
        fillPaint.reset();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(color);
        if (canvas != null && mapper != null) {
            canvas.drawRect(left, top, right, bottom, fillPaint);
        }
    }

    /**
     * The text size is also mapped through toPixelY, so it scales with the vertical axis just as
     * the coordinates do.
     */
    public void drawText(float x, float y, String text, float size, int color,
                         Paint.Align align, Canvas canvas) {
        textPaint.reset();
        textPaint.setColor(color);
        textPaint.setTextSize(mapper.toPixelY(size));
        textPaint.setTextAlign(align);
        if (canvas != null && mapper != null) {
            canvas.drawText(text, mapper.toPixelX(x), mapper.toPixelY(y), textPaint);
        }
    }

    /**
     * Draws the grid as dots. Every column gets a dot column, spaced half a cell on every fifth
     * column (starting with the first) and one cell otherwise, while only every fifth row gets a
     * half-cell dot row; then the border is stroked. With gridSize 10, the dots and border are 1
     * pixel thick. Positions at or before pixel 0 are skipped but still counted, so the
     * every-fifth pattern stays anchored at left and top.
     */
    private static void drawGrid(Canvas canvas, float left, float right,
                                 float top, float bottom, float gridSize, Paint linePaint) {
        if (canvas == null) {
            return;
        }

        float thickLineWidth = gridSize * 0.1f;
        // A local Paint is used for the dots because the method is static; linePaint is used only
        // for the border.
        Paint thickPaint = new Paint();
        thickPaint.setColor(Color.BLACK);
        thickPaint.setStrokeWidth(thickLineWidth);

        int thickGridSpacing = 5; // 粗网格线间隔为 5 个小格

        // 绘制垂直线
        float width = right - left;
        float height = bottom - top;

        float x = left;
        int col = 0;
        for (; x <= right; x += gridSize, ++col) {
            if (x <= 0) {
                continue;
            }

            if (col % thickGridSpacing == 0) {
                drawVerticalTicks(canvas, x, top, height, gridSize, 0.5f, thickPaint);
            } else {
                drawVerticalTicks(canvas, x, top, height, gridSize, 1.0f, thickPaint);
            }
        }

        float y = top;
        int row = 0;
        for (; y <= bottom; y += gridSize, ++row) {
            if (y <= 0) {
                continue;
            }

            if (row % thickGridSpacing == 0) {
                drawHorizontalTicks(canvas, left, y, width, gridSize, 0.5f, thickPaint);
            }
        }

        // 画矩形边框
        linePaint.reset();
        linePaint.setColor(Color.BLACK);
        linePaint.setStrokeWidth(thickLineWidth);
        linePaint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(left, top, right, bottom, linePaint);

        linePaint.reset();
    }

    /**
     * Collects x positions from startX up to but not including startX + width, one every gridSize
     * * divWidth pixels, and draws them as points in one call. Width 100 with a step of 5 gives 20
     * points; a width of zero or less draws none.
     */
    private static void drawHorizontalTicks(Canvas canvas, float startX, float startY,
                                            float width, float gridSize, float divWidth,
                                            Paint linePaint) {
        float divSizeInPixel = gridSize * divWidth;
        float stopx = startX + width;
        ArrayList<Float> arr = new ArrayList<Float>();
        while (startX < stopx) {
            arr.add(startX);
            startX += divSizeInPixel;
        }
        int size = arr.size();
        if (size > 0) {
            float[] pts = new float[size * 2];
            for (int i = 0; i < size; ++i) {
                pts[i * 2] = arr.get(i);
                pts[i * 2 + 1] = startY;
            }
            canvas.drawPoints(pts, linePaint);
        }
    }

    /**
     * Mirrors drawHorizontalTicks along y: positions from startY up to but not including startY +
     * height, at the given step, all at x = startX.
     */
    private static void drawVerticalTicks(Canvas canvas, float startX, float startY,
                                          float height, float gridSize, float divHeight,
                                          Paint linePaint) {
        float divSizeInPixel = gridSize * divHeight;
        float stopy = startY + height;
        ArrayList<Float> arr = new ArrayList<Float>();
        while (startY < stopy) {
            arr.add(startY);
            startY += divSizeInPixel;
        }
        int size = arr.size();
        if (size > 0) {
            float[] pts = new float[size * 2];
            for (int i = 0; i < size; ++i) {
                pts[i * 2] = startX;
                pts[i * 2 + 1] = arr.get(i).floatValue();
            }
            canvas.drawPoints(pts, linePaint);
        }
    }

    /**
     * Both are set by configure: interval is the time-axis label spacing in logical units, and
     * referenceValue is the pulse height in drawLabel.
     */
    private float interval;
    private float referenceValue;

    /**
     * Places a seconds label and a vertical tick every interval units from marginLeft, numbered
     * from 0s. The count is marginBottom / interval rounded down, plus one when the leftover
     * exceeds 5: with interval 10, 52 gives 5 labels and 57 gives 6. Labels sit at y = marginTop -
     * marginRight, and ticks run from there to marginTop. ratioX and ratioY are passed to
     * ElementFactory for the text and the line.
     */
    private void drawTimeAxis(MarginConfig margins, Canvas canvas) {
        if (canvas == null || margins == null) return;
        float x = margins.marginLeft;
        float interval = this.interval;
        float total = margins.marginBottom;
        // 余量超过 5 时多画一格
        int sec = (int) (total / interval);
        if (total - sec * interval > 5.0f) {
            sec++;
        }
        float y = margins.marginTop - margins.marginRight;
        Element element;
        for (int i = 0; i < sec; ++i) {
            element = ElementFactory.createText(i + "s", margins.ratioX, Color.BLACK, x, y,
                    Paint.Align.CENTER);
            drawElement(element, canvas);
            element = ElementFactory.createLine(margins.ratioY, 0, Color.BLACK,
                    x, y, x, margins.marginTop);
            drawElement(element, canvas);
            x += interval;
        }
    }

    /**
     * Converts the corners to pixels here because fillRect draws in pixels.
     */
    private void drawBlock(RectElement element, Canvas canvas) {
        if (element == null) return;
        fillRect(mapper.toPixelX(element.getLeft()), mapper.toPixelY(element.getTop()),
                mapper.toPixelX(element.getRight()), mapper.toPixelY(element.getBottom()),
                element.getColor(), canvas);
    }

    /**
     * Fills a fresh LinkedList through copyTo and draws from that local list rather than from the
     * CommandList itself; a null list or canvas draws nothing.
     */
    public void drawElements(Canvas canvas, CommandList list) {
        if (list == null || mapper == null || canvas == null) return;

        LinkedList arr = new LinkedList();
        list.copyTo(arr);
        for (Iterator it = arr.iterator(); it.hasNext(); ) {
            Element element = (Element) it.next();
            drawElement(element, canvas);
        }
    }
}
