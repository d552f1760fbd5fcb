/*
 * Plots each beat as a red dot at (its RR interval, its difference from the previous beat's RR)
 * over a framed, dashed grid covering 0 to 1600 by -400 to 400. setScatterValue stores the EcgBeat
 * list and computes the two coordinate arrays, then invalidate leads to onDraw. onDraw calls
 * drawGrid before drawPoints because drawGrid sets the bounds and scale fields that drawPoints
 * reads. The plot rectangle is recreated on every layout pass.
 */
package com.calnenex.snapecg.doctor.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.valbedor.param.ecg.EcgBeat;

import java.util.ArrayList;
import java.util.List;

public class CustomScatterView extends View {
    // 坐标轴的细线画笔
    private Paint axisPaint;
    // 坐标轴虚线画笔
    private Paint dashPaint;
    // 文字画笔
    private Paint textPaint,backgroundPaint;
    // 数据点画笔
    private Paint pointPaint;
    private Rect plotRect;
    private int left, right, top, bottom;
    // 坐标系x,y轴的数值范围
    private int minX = 0, maxX = 1600;
    /**
     * x runs from 0 to 1600 ms and y from -400 to 400 ms; y values are measured down from maxY.
     */
    private int minY = -400, maxY = 400;
    // 坐标系x轴刻度值
    private int[] xTicks = {0, 200, 400, 600, 800, 1000, 1200, 1400, 1600};
    // 坐标系y轴刻度值
    private int[] yTicks = {-400, -300, -200, -100, 0, 100, 200, 300, 400};
    // 每一个数据点的x,y坐标
    private int[] xValues,yValues;
    // x,y轴上每个单位代表的像素数
    private float xScale, yScale;
    /**
     * Expected to hold EcgBeat objects, since computeValues casts each element.
     */
    List scatterData=new ArrayList();

    public CustomScatterView(Context context) {
        super(context, null, 0);
    }

    public CustomScatterView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public CustomScatterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    //初始化画笔
    private void initPaints() {
        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.WHITE);
        backgroundPaint.setStyle(Paint.Style.FILL);
        textPaint = new Paint();
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(18.0F);
        textPaint.setAntiAlias(true);
        axisPaint = new Paint();
        axisPaint.setColor(Color.BLACK);
        axisPaint.setStrokeWidth(2);
        axisPaint.setStrokeCap(Paint.Cap.ROUND);
        axisPaint.setAntiAlias(true);
        dashPaint= new Paint();
        dashPaint.setAntiAlias(true);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setColor(Color.GRAY);
        DashPathEffect effect = new DashPathEffect(new float[] { 5, 5, 5, 5 },1);
        dashPaint.setPathEffect(effect);
        pointPaint = new Paint();
        pointPaint.setColor(Color.RED);
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setAntiAlias(true);
        // The rectangle is as wide as the view is tall and centred horizontally, with 20 px above
        // it and 45 px below it for the x labels. Example: a 900 x 600 view gives left 150, top
        // 20, right 750, bottom 555.
        plotRect = new Rect((getWidth() - getHeight()) / 2, 20, (getHeight()) + ((getWidth() - getHeight()) / 2), getHeight() - 45);

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs after super.onLayout so the getWidth and getHeight values used for plotRect are
        // current.
        initPaints();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
            canvas.drawColor(Color.WHITE);
            drawGrid(canvas, plotRect);
            drawPoints(canvas, plotRect, xValues, yValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //从逻辑层传递数据给视图层
    public void setScatterValue(List scatterData) {
        this.scatterData=scatterData;
        computeValues();
        invalidate();
    }
    //RR散点数据计算
    private void computeValues() {
        // Index 0 has no previous beat and stays 0. Example: beats of 800 then 760 ms give x 760
        // and y -40 at index 1.
        xValues = new int[scatterData.size()];
        yValues = new int[scatterData.size()];
        for(int i=1;i<scatterData.size();i++){
            xValues[i]=((EcgBeat) scatterData.get(i)).rrInterval;
            yValues[i]=((EcgBeat) scatterData.get(i)).rrInterval-((EcgBeat) scatterData.get(i-1)).rrInterval;
        }
    }

    // 绘制数据点
    // canvas - 所绘制的画布
    // r - 坐标轴的有效坐标范围的矩形
    private void drawPoints(Canvas canvas, Rect r, int[] xVal, int[] yVal) {
        if (xVal != null && yVal != null) {
            // Index 0 has no previous beat, so drawing starts at index 1.
            for (int i = 1; i < xVal.length; i++) {
                // A dot is drawn only if it lies left of right, above bottom and strictly below
                // the top edge; points outside are dropped rather than clipped, so y = 400 and y =
                // -400 never show. Example with the 600 x 535 rectangle above: xScale is 0.375 and
                // yScale ≈ 0.669, so (760, -40) lands at left + 285, top + 294.3.
                if((left+xVal[i]*xScale)<right&&(top+yScale*(maxY-yVal[i]))<bottom&&(maxY-yVal[i])>0){
                    canvas.drawCircle(left + xVal[i] * xScale, top + yScale
                                    * (maxY - yVal[i]),
                            3, pointPaint);
                }

            }
        }
    }

    // 绘制坐标系网格
    public void drawGrid(Canvas canvas, Rect r) {
        // 绘制背景
        canvas.drawRect(r, backgroundPaint);

        // 根据Rect获取坐标系有效坐标范围
        left = r.left;
        // These fields are the bounds drawPoints later uses.
        top = r.top;
        right = r.right;
        bottom = r.bottom;
        // 绘制坐标轴外的矩形
        canvas.drawLine(left, top, left, bottom,axisPaint);
        canvas.drawLine(left, bottom, right, bottom,axisPaint);
        canvas.drawLine(left, top, right, top,axisPaint);
        canvas.drawLine(right, top, right, bottom,axisPaint);
        // x,y轴上每个单位代表的像素数
        xScale = (float)(right - left) / (maxX - minX);
        yScale = (float)(bottom - top) / (maxY - minY);

        // 绘制x轴标尺
        for (int i = 0; i < xTicks.length; i++) {
            canvas.drawLine(left+xScale*xTicks[i], bottom, left+xScale*xTicks[i], bottom-8,
                    axisPaint);
            // Labels sit outside the frame, 25 px below it for x and 35 px to its left for y.
            canvas.drawText(""+xTicks[i], left + xScale * xTicks[i]-8, bottom
                            + 25,
                    textPaint);
                drawDashedLine(canvas, left + xScale * xTicks[i], bottom, left
                        + xScale * xTicks[i], top);
        }
        // 绘制y轴标尺
        for (int i = 0; i < yTicks.length; i++) {
            canvas.drawLine(left, top+ yScale * (maxY - yTicks[i]), left +10, top
                    + yScale * (maxY - yTicks[i]), axisPaint);
            canvas.drawText(""+yTicks[i], left - 35, top
                            + yScale * (maxY - yTicks[i]) + 8,
                    textPaint);
                drawDashedLine(canvas, left, top + yScale * (maxY - yTicks[i]),
                        right, top + yScale * (maxY - yTicks[i]));
        }
    }

    // 绘制虚线
    // canvas - 所绘制的画布
    // startX,startY - 虚线起点
    // endX,endY 虚线终点
    private void drawDashedLine(Canvas canvas, float startX, float startY,
                                float endX, float endY) {
        // A new Path and effect are built on each call; the dash pattern is 5 px on and 5 px off
        // with phase 1, the same as the one set in initPaints.
        Path path = new Path();
        DashPathEffect effect = new DashPathEffect(new float[] { 5, 5, 5, 5 },1);
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        dashPaint.setPathEffect(effect);
        canvas.drawPath(path, dashPaint);
    }
}
