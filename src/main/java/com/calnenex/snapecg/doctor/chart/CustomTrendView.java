/*
 * Draws one line series in one of three modes, chosen by whichever setter ran last. Mode 1 plots
 * raw values against a 0 to 200 scale; mode 2 plots the percent change between consecutive values,
 * shifted up by 100 so 0 % sits at mid-height; mode 3 plots each beat's rrInterval against its
 * sampleIndex on a 0 to 1600 scale. Each setter stores the labels and list, fills the matching
 * array and calls invalidate, and onDraw then calls drawChart, which picks yScale, grid ticks and
 * series from mode. Curves are built by buildSmoothPath from cubic Béziers whose control points
 * come from computeControlPoint and are held in three shared PointF fields.
 */
package com.calnenex.snapecg.doctor.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Path.FillType;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.valbedor.param.ecg.EcgBeat;

import java.util.ArrayList;
import java.util.List;

public class CustomTrendView extends View {
    /**
     * Number of label gaps across the x axis; labels sit xStep apart.
     */
    private int divisions = 6;
    private Paint dashRedPaint,dashPaint,backgroundPaint, textPaint,labelPaint,trendPaint,axisPaint;
    private Rect plotRect;
    private int left, right, top, bottom;
    // y轴值刻度（心率）
    private int[] heartRateTicks = {50, 60, 100, 120};
    // y轴值刻度（变化百分比）
    private int[] changeTicks = {-12, 0, 12};
    // y轴值刻度（毫秒值）
    private int[] rateTicks = {400, 600, 800, 1000, 1200};
    /**
     * Filled from valueList and drawn in mode 1.
     */
    private int[] trendValues;
    /**
     * Filled from percentList and drawn in mode 2; indices 0 and 1 stay 0.
     */
    private float[] percentValues;
    /**
     * In mode 3 this holds each beat's rrInterval, index-aligned with times.
     */
    private int[] heartRates;
    /**
     * Each beat's sampleIndex, used as the x position in mode 3.
     */
    private long[] times;
    // x轴刻度标签
    private String[] labels;
    /**
     * Takes the value 1, 2 or 3, set by setValueData, setPercentData and setHeartRateData
     * respectively.
     */
    private int mode = 1;
    /**
     * xStep spaces the labels; pointStep spaces the data points and is recomputed on each draw.
     */
    private float xStep,pointStep;
    private float yScale;
    /**
     * Scratch points that every buildSmoothPath call overwrites.
     */
    private PointF ctrlBefore = new PointF();
    private PointF currentPoint = new PointF();
    private PointF ctrlAfter = new PointF();
    protected Paint basePaint=new Paint();
    //收藏变化百分比数据
    List percentList=new ArrayList();
    //收藏心率数据
    List valueList=new ArrayList();
    //记录心电数据
    List recordList=new ArrayList();

    public CustomTrendView(Context context) {
        super(context, null, 0);

    }

    public CustomTrendView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

    }

    public CustomTrendView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }
    //传递3种图表需要的数据
    //传递心率数据和标签,处理心率图单峰图片的数据来源
    public void setHeartRateData(String[] labels,List recordList){
        mode = 3;
        this.labels = labels;
        this.recordList=recordList;

        computeHeartRates();
        invalidate();
    }
    //计算出心率的数值
    private void computeHeartRates() {
        heartRates=new int[recordList.size()];
        times=new long[recordList.size()];
        for(int i=0;i<recordList.size();i++){
            // Elements must be EcgBeat; the casts throw on anything else, and this runs outside
            // onDraw's catch.
            heartRates[i]=((EcgBeat) recordList.get(i)).rrInterval;
            times[i]=((EcgBeat) recordList.get(i)).sampleIndex;
        }
    }

    //传递心值变化数值和标签,处理心率变化图表的数据来源
    public void setValueData(String[] labels,List valueList) {
        mode = 1;
        this.labels = labels;
        this.valueList=valueList;
        computeValues();//计算出单个心值变化的数值
        invalidate();
    }

    private void computeValues() {
        trendValues = new int[valueList.size()];
        for(int i=0;i<valueList.size();i++){
            // Each element must be an Integer, or the cast throws in the setter.
            trendValues[i]=(Integer) valueList.get(i);
        }
    }

    //传递心率变化百分比数值和标签,处理心率变化百分比表的数据来源
    public void setPercentData(String[] labels,List percentList) {
        mode = 2;
        this.labels = labels;
        this.percentList=percentList;
        computePercents();
        invalidate();
    }

    private void computePercents() {
        percentValues = new float[percentList.size()];
        //本次值相对上一次值的变化百分比
        for(int i=2;i<percentList.size();i++){
            // Each change is relative to the value just before it: 80 then 88 gives (88 - 80) / 80
            // * 100 = 10, and results above 100 are capped.
            float base=(Integer)percentList.get(i-1);
            float change=( (Integer)percentList.get(i)-base)/base;
            change=(change*100)>100?100:(change*100);
            percentValues[i]=change;
        }

    }

    //初始化画笔
    private void initPaints() {
        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.WHITE);
        backgroundPaint.setStyle(Style.FILL);

        textPaint = new Paint();
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(18.0F);
        textPaint.setAntiAlias(true);

        labelPaint = new Paint();
        textPaint.setColor(Color.BLACK);
        labelPaint.setTextSize(18.0F);
        labelPaint.setAntiAlias(true);

        axisPaint = new Paint();
        axisPaint.setColor(Color.BLACK);
        axisPaint.setStrokeCap(Cap.ROUND);
        axisPaint.setAntiAlias(true);

        dashPaint= new Paint();
        dashPaint.setAntiAlias(true);
        dashPaint.setStyle(Style.STROKE);
        dashPaint.setColor(Color.BLACK);

        dashRedPaint= new Paint();
        dashRedPaint.setAntiAlias(true);
        dashRedPaint.setStyle(Style.STROKE);
        dashRedPaint.setColor(Color.RED);

        //绘制的相关线的画笔设置
        trendPaint = new Paint();
        trendPaint.setAntiAlias(true);
        trendPaint.setStyle(Style.STROKE);
        trendPaint.setColor(Color.BLACK);

        // Leaves 35 px on the left for y labels, 20 px at the top, 15 px on the right and 25 px at
        // the bottom for x labels.
        plotRect = new Rect(35, 20,  + (getWidth() - 15),  + (getHeight() - 25));

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Rebuilds paints and plotRect after layout so the size read through getWidth and
        // getHeight is current.
        initPaints();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // An exception while drawing, such as from an empty series or a null plotRect, is printed
        // and the rest of that frame is skipped.
        try {
            super.onDraw(canvas);
            canvas.drawColor(Color.WHITE);
            drawChart(canvas, plotRect);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void drawChart(Canvas canvas, Rect r) {
        // 绘制背景
        canvas.drawRect(r, backgroundPaint);
        // 根据Rect获取有效绘制范围
        left = r.left;
        top = r.top;
        right = r.right;
        bottom = r.bottom;
        //控制y轴刻度大小
        if (mode == 1) {
            // Modes 1 and 2 map 200 units onto the plot height, so 500 px gives 2.5 px per unit;
            // mode 3 maps 1600 units, giving 0.3125 px per unit at the same height.
            yScale = (float) (bottom - top) / 200;
        } else if (mode == 2) {
            // 100为基线刻度的位置，yScale为y轴一个单位的像素数
            yScale = (float) (bottom - top) / 200;
        }else if(mode==3){
            yScale = (float) (bottom - top) / 1600;
        }

        // Label i sits at left + xStep * i, so with six divisions the seventh label sits 24 px
        // short of right.
        xStep = (float) (right - left-24) / divisions;

        // 绘制左坐标轴
        canvas.drawLine(left, top, left, bottom, axisPaint);
        // 绘制底部坐标轴
        canvas.drawLine(left, bottom, right, bottom, axisPaint);

        //绘制x轴刻度
        if (labels != null) {
            for (int i = 0; i < labels.length; i++) {
                canvas.drawLine(left + xStep * i, bottom, left + xStep * i,
                        bottom - 10, axisPaint);
                if(i==labels.length-1){
                    canvas.drawText(labels[i], left + xStep * i-30,
                            bottom + 20, labelPaint);
                }else{
                    canvas.drawText(labels[i], left + xStep * i-30,
                            bottom + 20, labelPaint);
                }

            }
        }

        if (mode == 1) {
            // 绘制y轴刻度
            for (int i = 0; i < heartRateTicks.length; i++) {
                drawGridLine(canvas, left, bottom - heartRateTicks[i]* yScale,
                        right, bottom - heartRateTicks[i]* yScale, ""
                                + heartRateTicks[i]);
            }
            // 绘制心率变化曲线
            if (trendValues != null) {
                float x[] = new float[trendValues.length];
                float y[] = new float[trendValues.length];
                // Points are spaced evenly by index and the last one lands one step short of
                // right. Example: a value of 75 at 2.5 px per unit sits 187.5 px above bottom.
                pointStep = (float) (right - left)
                        / trendValues.length;
                for (int i = 0; i < trendValues.length; i++) {
                    x[i] = left + pointStep * i;
                    y[i] = bottom - trendValues[i] * yScale;
                }
                Path path = buildSmoothPath(x, y, 0, trendValues.length);
                canvas.drawPath(path, trendPaint);
            }
        } else if (mode == 2) {
            for (int i = 0; i < changeTicks.length; i++) {
                drawGridLine(canvas, left, bottom - (changeTicks[i]+100)* yScale,
                        right, bottom -(changeTicks[i]+100)* yScale, ""
                                + changeTicks[i]);
            }

            // 绘制变化百分数曲线
            if (percentValues != null) {
                float x[] = new float[percentValues.length];
                float y[] = new float[percentValues.length];
                pointStep = (float) (right - left)
                        / percentValues.length;
                for (int i = 0; i < percentValues.length; i++) {
                    x[i] = left + pointStep * i;
                    // Adding 100 puts 0 % at mid-height; at 2.5 px per unit, -12 % sits 88 * 2.5 =
                    // 220 px above bottom.
                    y[i] = bottom - (percentValues[i]+100) * yScale;
                }
                Path path = buildSmoothPath(x, y, 0, percentValues.length);
                canvas.drawPath(path, trendPaint);
            }
        } else if (mode == 3) {
            for (int i = 0; i < rateTicks.length; i++) {
                drawGridLine(canvas, left, bottom - rateTicks[i]* yScale,
                        right, bottom - rateTicks[i]* yScale, ""
                                + rateTicks[i]);
            }

            // 绘制心率曲线
            if (heartRates != null) {
                float x[] = new float[times.length];
                float y[] = new float[heartRates.length];
                // Scales x by sample position so the last beat's sampleIndex reaches right.
                // Example: a last index of 30000 and a width of 600 give 0.02 px per sample, so
                // index 15000 lands at left + 300. An empty list makes the index times.length - 1
                // equal -1, which throws.
                pointStep = (float) (right - left)
                        / (times[times.length-1]);
                for (int i = 0; i < heartRates.length; i++) {
                    x[i] = left + pointStep * times[i];
                    y[i] = bottom - heartRates[i] * yScale;
                }
                Path path = buildSmoothPath(x, y, 0, heartRates.length);
                canvas.drawPath(path, trendPaint);
            }
        }
    }

    // 绘制网格线
    private void drawGridLine(Canvas canvas, float startX, float startY,
                              float endX, float endY, String label) {
        Path path = new Path();
        // 绘制网格虚线
        DashPathEffect effect = new DashPathEffect(new float[] { 5, 5, 5, 5 },1);
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        // Mode 2 draws its grid in red and the other modes in black, with dashes 5 px on and 5 px
        // off.
        if(mode==2){
            dashRedPaint.setPathEffect(effect);
            canvas.drawPath(path, dashRedPaint);
        }else{
            dashPaint.setPathEffect(effect);
            canvas.drawPath(path, dashPaint);
        }

        // 绘制标签
        if("0".equals(label)){
            // Labels sit left of the plot; "0" is placed 5 px further right and 2 px lower than
            // the others.
            canvas.drawText(label, startX-30, 7 + startY, textPaint);
        }else{
            canvas.drawText(label, startX-35, 5 + startY, textPaint);
        }
    }


    // 根据坐标点构造一条光滑的曲线
    // x[],y[] - 用于构造曲线的坐标点
    // start,end - 开始和结束坐标点在数组中的索引
    public Path buildSmoothPath(float x[], float y[], int start, int end) {
        // x[start] is read first, so an empty range throws here.
        Path path = new Path();
        float startX = x[start];
        float startY = y[start];
        path.setFillType(FillType.WINDING);
        path.moveTo(startX,startY);
        int next, nextNext;
        // Each pass adds a cubic from the current end to the midpoint of points next and nextNext,
        // using the midpoint of i and next as the first control and point next as the second. The
        // curve therefore passes through midpoints rather than the inner data points. Near the
        // end, next and nextNext clamp to the last index, so the path finishes exactly on the last
        // point and the final pass adds a zero-length piece. Example with P0, P1, P2: P0 to
        // mid(P1, P2), then to P2, then P2 to P2.
        for (int i = start; i < end; i++) {
            next = i + 1 < end ? i + 1 : i;
            nextNext = i + 2 < end ? i + 2 : next;
            computeControlPoint(x, y, ctrlBefore, i, next, 0.5f);
            currentPoint.set(x[next], y[next]);
            computeControlPoint(x, y, ctrlAfter, next, nextNext, 0.5f);
            // cubicTo takes two control points and then the end point, so ctrlAfter is where this
            // piece ends.
            path.cubicTo(ctrlBefore.x, ctrlBefore.y, currentPoint.x,
                    currentPoint.y, ctrlAfter.x, ctrlAfter.y);
        }
        return path;
    }

    // 根据数组中的索引，计算构造曲线的控制点
    private void computeControlPoint(float x[], float y[], PointF point,
                                     int beforePoint, int currentPoint, float weight) {
        float currentX = x[beforePoint];
        float currentY = y[beforePoint];
        final float prevX = x[currentPoint];
        final float prevY = y[currentPoint];
        // A weight of 0.5 gives the midpoint; for example, (0, 10) and (20, 30) give (10, 20).
        point.set(currentX + (prevX - currentX) * weight, currentY
                + (prevY - currentY) * weight);
    }
}
