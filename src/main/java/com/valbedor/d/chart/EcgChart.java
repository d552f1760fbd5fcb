/*
 * Specializes the chart for ECG printing. plotWaves() places each WaveData row and queues it
 * through addGrid(). The three build hooks add a bounding grid to the header list, corner marks to
 * the header list and a seconds ruler to the footer list. Header text is drawn at size 5.
 */
package com.valbedor.d.chart;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;

import com.valbedor.render2.Element;
import com.valbedor.render2.ElementFactory;
import com.valbedor.d.shape.LineElement;
import com.valbedor.d.shape.WaveData;

import java.util.LinkedList;

public class EcgChart extends ChartBase {

    public EcgChart() {
        textSize = 5;
    }

    /**
     * A null datas array does nothing. A given offsetArray is indexed by row, so it needs at least
     * datas.length entries. An empty datas array reaches baseLine / num with num 0 and throws
     * ArithmeticException.
     */
    public void plotWaves(WaveData[] datas , float[] offsetArray) {

        if (datas != null) {

            boolean hasOffsetValue = false;

            if (offsetArray != null) {
                hasOffsetValue = true;
            }

            int num = datas.length;
            // Height left for the rows is the paper height minus 40, split evenly. For example, a
            // height of 200 with 12 rows gives 160 / 12 = 13.
            int baseLine = paper.getHeightMm() - 40;
            int waveHeight = 0;
            // Without offsets the first row sits at 40 and each later row is stepY lower: 40, 53,
            // 66 … in that example.
            if (!hasOffsetValue) {
                waveHeight = 40;
            }
            int stepY = baseLine / num;

            Log.w(EcgChart.class.getSimpleName(), "initEcgData offsetArray---  num=" + num + ",stepY=" + stepY);

            for (int i = 0; i < num; i++) {

                WaveData data = datas[i];
                // Null rows add nothing in either mode, so they leave no gap.
                if (data == null) {
                    continue;
                }
                int index = i;

                // With offsets, a row's y is the running sum of offset + 1 over the placed rows up
                // to and including itself; offsets [10, 10] give 11 and 22.
                if (hasOffsetValue) {
                    float offset = offsetArray[index];
                    waveHeight += (offset + 1);
                }
                // Each row starts at x = labelWidth (15 by default), not at getWaveStart().
                data.setPosition(getLabelWidth(), waveHeight);
                data.setType(2);
                if (!hasOffsetValue) {
                    waveHeight += stepY;
                }
                plotWave(data);
            }
        }
    }

    /** 画每一行的波形 */
    private void plotWave(WaveData waveData) {
        // Rows go into gridItems, which draw() never clears, so a second plotWaves() call adds its
        // rows to the first call's rows.
        this.addGrid(waveData);
    }

    @Override
    protected void buildBorder(LinkedList waveItems) {
        super.buildBorder(waveItems);
        int height = this.paper.getHeightMm();
        int width = this.paper.getWidthMm();
        RectF gridBound = new RectF();
        // With the default margin this is (0, 5, width, height − 5).
        gridBound.set(margin.left,margin.top, width -  margin.right  , height  - margin.bottom);
        Element gird = ElementFactory.createGrid(gridBound);
        waveItems.add(gird);
    }

    @Override
    protected void buildGrid(LinkedList footerItems) {
        super.buildGrid(footerItems);
        // 计算出一些起始像素位置
        int xStart = this.getWaveStart();
        float pxPerMm = this.speed;
        float pxPerMv = this.gain;

        int xEnd = this.getWaveEnd();
        // One tick per second across the wave width: 250 / 25 + 1 = 11 ticks labelled 0s to 10s,
        // at x 27 through 277.
        int secondCount = (int) (waveWidth / pxPerMm) + 1;
        int yStart = this.paper.getHeightMm() - margin.bottom;
        // Labels and 3-unit tick lines sit just above the bottom margin; with a margin of 5 the
        // ticks span height − 8 to height − 5.
        int yText = yStart - 3;
        int yEnd = yStart;
        int x = xStart;
        for (int i = 0; i < secondCount; i++) {
            footerItems.add(
                    ElementFactory.createText(i + "s", 2, Color.BLACK, x, yText, Paint.Align.CENTER)
            );
            footerItems.add(
                    ElementFactory.createLine(1, 0, Color.BLACK, x, yText, x, yEnd)
            );
            // x is an int, so += truncates; a speed of 12.5 puts ticks at 27, 39, 51 … instead of
            // every 12.5.
            x += pxPerMm;
        }
        // The baseline runs 1.5 below the labels from the first tick to x after the loop, one step
        // past the last tick: 302 with the defaults.
        footerItems.add(ElementFactory.createLine(1, 1, Color.BLACK, xStart, yText + 1.5f, x, yText + 1.5f));
        // 描述
        footerItems.add(
                ElementFactory.createText("(" + this.paper.getWidthMm() + "mm * " + this.paper.getHeightMm() + " mm)  @ (" + this.paper.getDpi() + " dpi)", 2, Color.BLACK, xEnd - 10, yEnd + 2, Paint.Align.RIGHT)
        );
    }

    @Override
    protected void buildFrame(LinkedList headerItems) {
        super.buildFrame(headerItems);
        LineElement line = null;
        float dx = 0;
        int dy = 0;
        // Marks 2 units long at three corners: vertical marks at both bottom corners and
        // horizontal marks at the top right and bottom right, with the right edge inset by 0.5.
        float dw = this.paper.getWidthMm() - 0.5f;
        int dh = this.paper.getHeightMm();

        line = ElementFactory.createLine(1, 0, Color.BLACK, dx, dh - 2, dx, dh);
        headerItems.add(line);
        line = ElementFactory.createLine(1, 0, Color.BLACK, dw, dh - 2, dw, dh);
        headerItems.add(line);
        line = ElementFactory.createLine(1, 0, Color.BLACK, dw - 2, dy, dw, dy);
        headerItems.add(line);
        line = ElementFactory.createLine(1, 0, Color.BLACK, dw - 2, dh, dw, dh);
        headerItems.add(line);
    }

}
