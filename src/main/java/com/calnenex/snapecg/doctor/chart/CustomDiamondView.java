/*
 * Draws a two-sided "diamond" chart of beat-to-beat intervals. To the right of the centre the
 * horizontal axis holds RR values, and to the left a second axis whose zero sits at meanX holds RR
 * differences; heart rate rises above the centre and change percent hangs below it. setData stores
 * the beat and baseline lists, computeSeries turns them into four parallel arrays, and invalidate
 * then leads to onDraw. drawChart first sets the shared geometry fields (centre, scales, meanX,
 * baseY) from the current mean RR, and drawDataLines must run after it because it reads those
 * fields. Each beat is drawn as faint lines joining points on the vertical axis to its RR point
 * and to its RR-difference point.
 */
package com.calnenex.snapecg.doctor.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.valbedor.param.ecg.EcgBeat;
import com.valbedor.render.TriangleDrawer;

import java.util.ArrayList;
import java.util.List;

/**
 * 钻石图
 */
public class CustomDiamondView extends View {
    /**
     * RR in ms at the right tip of the horizontal axis; xScale spreads it over centerX - offsetX
     * pixels, and drawDataLines caps RR values to it.
     */
    private static int rrRange = 1400;
    /**
     * RR difference that spans meanOffset pixels to the left of meanX, so a difference of 800
     * lands at centerX - 2 * meanOffset.
     */
    private static int diffRange = 800;
    /**
     * Heart rate drawn meanOffset pixels above the centre, which is where the red "90" mark sits.
     */
    private static int heartRateRange = 90;
    /**
     * Change percent that spans meanOffset pixels, so change -36 lands on the horizontal axis and
     * change 0 lands at baseY.
     */
    private static int changeRange = 36;
    // 绘制的坐标范围
    private Rect plotRect;
    private Paint backgroundPaint, textPaint,shadePaint,axisPaint,labelPaint,markPaint;
    private int left, right, top, bottom;
    private int centerX, centerY;
    /**
     * Filled by computeSeries with one entry per beat after the first, so index i-1 belongs to
     * beat i; drawChart skips all data while this is still null.
     */
    private int[] rrValues;
    private int[] heartRates,rrDiffs,changePercents;
    // 平均RR
    private int meanRr=600;
    // 平均RR在坐标轴上的距离（像素）
    private float meanOffset=0,ref90Y=0,meanX=0,baseY=0;
    // x坐标轴一个单位代表的像素距离
    private float xScale=0,diffScale=0,heartRateScale=0,changeScale=0;
    /**
     * xTicks and yTicks each have eight entries; changeTicks holds percents that are placed
     * relative to baseY rather than the centre.
     */
    private int[] xTicks={0, 200, 400, 600, 800, 1000, 1200, 1400},yTicks={600, 400, 200, 0, -200, -400, -600, -800},changeTicks={-36, -24, -12, 0, 12, 24};
    // 绘制像素偏移
    private float offsetY=20,offsetX=20,tickSize=20;
    //心电数据采集频率
    private int sampleRate=500;
    //记录数据
    List records=new ArrayList();
    //心值变化基准值数据
    List baselines=new ArrayList();

    public CustomDiamondView(Context context) {
        super(context, null, 0);
    }

    public CustomDiamondView(Context context, AttributeSet attrs) {
        super(context, attrs,0);
    }

    public CustomDiamondView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    /**
     * Builds new paints and sets plotRect to the whole view; it reads getWidth and getHeight, so
     * it only gives a usable rectangle once layout has sized the view.
     */
    private void initPaints(){
        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.WHITE);
        backgroundPaint.setStyle(Style.FILL);

        textPaint = new Paint();
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(18.0F);
        textPaint.setAntiAlias(true);

        labelPaint = new Paint();
        labelPaint.setColor(Color.BLACK);
        labelPaint.setTextSize(18.0F);
        labelPaint.setAntiAlias(true);

        axisPaint = new Paint();
        axisPaint.setColor(Color.BLACK);
        //尺子分割线的宽
        axisPaint.setStrokeWidth(2.0F);
        //设置线头圆弧
        axisPaint.setStrokeCap(Cap.ROUND);
        axisPaint.setAntiAlias(true);

        shadePaint = new Paint();
        //数据线宽度
        shadePaint.setStrokeWidth(3.5F);
        // Alpha 0x14 out of 0xFF makes each line faint, so areas crossed by many beats build up
        // darker shading.
        shadePaint.setARGB(0x14, 0x00, 0x33, 0xCC);
        shadePaint.setStyle(Style.FILL);

        //绘制参考点
        markPaint=new Paint();
        markPaint.setAntiAlias(true);
        markPaint.setTextSize(20);
        markPaint.setStyle(Style.STROKE);
        markPaint.setColor(Color.RED);

        //绘制区域为整个视图
        plotRect = new Rect(0, 0, getWidth(), getHeight());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom){
        super.onLayout(changed, left, top, right, bottom);
        // Runs after super.onLayout so the new size is in effect; paints and plotRect are rebuilt
        // on every layout pass.
        initPaints();
    }

    @Override
    protected void onDraw(Canvas canvas){
        // Any exception while drawing, for example from a null plotRect before the first layout,
        // is printed and the rest of that frame is skipped.
        try{
            super.onDraw(canvas);
            canvas.drawColor(Color.WHITE);
            drawChart(canvas, plotRect);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    //坐标轴绘制
    public void drawChart(Canvas canvas, Rect rect){
        canvas.drawRect(rect, backgroundPaint);

        // Stored in fields because drawDataLines works from the centre and scales derived from
        // them.
        left = rect.left;
        top = rect.top;
        right = rect.right;
        bottom = rect.bottom;

        //中心点坐标
        centerX=(right - left)/2;
        centerY=(bottom - top)/2;

        //纵坐标轴
        canvas.drawLine(centerX, top-offsetY,centerX, bottom, axisPaint);

        //横坐标轴
        canvas.drawLine(left-offsetY,centerY, right-offsetY,centerY, axisPaint);

        //绘制横坐标轴上的箭头
        TriangleDrawer.drawTriangle(canvas,right-offsetX,centerY-tickSize/2,right,centerY+tickSize/2,Color.BLACK,axisPaint);
        //绘制纵坐标轴上的箭头
        TriangleDrawer.drawTriangleAlt(canvas,centerX-tickSize/2,top,centerX+tickSize/2,top+offsetY,Color.BLACK,axisPaint);

        //X轴上每个单位代表的像素数
        xScale=(float) (centerX-offsetX)/rrRange;
        // Example: a 1000 px wide view gives centerX 500 and xScale (500 - 20) / 1400 ≈ 0.343 px
        // per ms, so 1400 ms ends offsetX short of the edge where the arrow sits. The loop starts
        // at 1 so 0 gets no tick at the origin, and the last entry, 1400, gets a label but no tick
        // mark.
        for(int i=1;i<xTicks.length;i++) {
            //页面上刻度
            if(i!=(xTicks.length)-1){
                canvas.drawLine(centerX+xScale*xTicks[i], centerY, centerX+xScale*xTicks[i], centerY-10, axisPaint);
            }
            canvas.drawText(""+xTicks[i], centerX+xScale*xTicks[i]-10, centerY+20, labelPaint);
        }

        //绘制平均RR标记
        canvas.drawLine(centerX+xScale*meanRr, centerY, centerX+xScale*meanRr, centerY-10, markPaint);
        // The mean RR is marked in red, with its label 40 px below the axis so it sits under the
        // ordinary tick labels.
        canvas.drawText(""+meanRr, centerX+xScale*meanRr-10, centerY+40, markPaint);

        //平均RR轴距离
        meanOffset=xScale*meanRr;
        //心值变化轴和RR差值轴的起点
        baseY=centerY+meanOffset;
        // All other axes scale from meanOffset, the pixel length of the mean RR. With meanOffset
        // m, heart rate 90 sits m above the centre, change 0 sits m below it at baseY, and RR
        // difference 0 sits m left of it at meanX. Example: centerX 500, centerY 400 and meanRr
        // 600 give m ≈ 205.7, so ref90Y ≈ 194.3, baseY ≈ 605.7 and meanX ≈ 294.3.
        meanX=centerX-meanOffset;
        //90参考的y轴起始距离
        ref90Y=centerY-meanOffset;

        //RR差值轴上每个单位代表的像素数
        diffScale=meanOffset/diffRange;
        //心率轴上每个单位代表的像素数
        heartRateScale=meanOffset/heartRateRange;
        //心率变化轴上每个单位代表的像素数
        changeScale=meanOffset/changeRange;
        //标注90心率参考位置
        canvas.drawText("90",centerX+10, ref90Y, markPaint);

        //页面上RR差值刻度
        for(int i=0;i<yTicks.length;i++) {
            // The condition excludes index 7, so the last yTicks entry, -800, gets no tick or
            // label; positive differences are drawn to the left of meanX.
            if(i!=(xTicks.length)-1){
                canvas.drawLine(meanX-diffScale*yTicks[i], centerY, meanX-diffScale*yTicks[i], centerY-10, axisPaint);
                canvas.drawText(""+yTicks[i], meanX-diffScale*yTicks[i]-20, centerY+20, labelPaint);
            }
        }
        //页面上心值变化刻度
        for(int i=1;i<changeTicks.length;i++) {
            // The loop starts at index 1, so -36, which would fall on the horizontal axis, is not
            // drawn; negative percents appear above baseY.
            canvas.drawLine(centerX, baseY+changeScale*changeTicks[i], centerX+10, baseY+changeScale*changeTicks[i], axisPaint);
            canvas.drawText(""+changeTicks[i], centerX+20, baseY+changeScale*changeTicks[i]+5, labelPaint);
        }
        //绘制数据线
        if(rrValues!=null) {
            // rrValues stays null until setData has received at least two records.
            drawDataLines(canvas);
        }

    }

    /**
     * 绘制数据线
     */
    private void drawDataLines(Canvas canvas) {
        // Each pair of lists holds the (value, RR) pairs already drawn for one of the four line
        // families, matched by index, so a repeated pair is not stroked again on top of itself.
        List<Integer> idList=new ArrayList<>(),idList2=new ArrayList<>();
        List<Integer> pairs=new ArrayList<>(),pairs2=new ArrayList<>();
        List<Integer> diffList=new ArrayList<Integer>(),diffList2=new ArrayList<Integer>();
        idList.clear();
        idList2.clear();
        pairs.clear();
        pairs2.clear();
        //第一个钻石数据
        for(int i=0;i<rrValues.length;i++){
            //心率超界处理
            if(heartRates[i]>150){
                // Clamping writes into the arrays themselves, so later redraws see the clamped
                // values, and only upper limits are applied. Example: at meanOffset 205.7, a rate
                // of 150 reaches 150 / 90 * 205.7 ≈ 342.9 px above the centre.
                heartRates[i]=150;
            }
            //心值变化超界处理
            if(changePercents[i]>24){
                changePercents[i]=24;
            }
            // 1400 matches rrRange and 24 matches the highest changeTicks entry, which keeps those
            // line ends on the labelled axes.
            if(rrValues[i]>1400){
                rrValues[i]=1400;
            }
            //心率柱形图数据值去重
            if(!containsPair(idList,pairs,heartRates[i],rrValues[i])){
                // A segment is skipped only when the same heart rate and RR value pair has been
                // seen before in one beat.
                canvas.drawLine(centerX, centerY-heartRateScale*heartRates[i], centerX+xScale*rrValues[i], centerY, shadePaint);
                idList.add(heartRates[i]);
                pairs.add(rrValues[i]);
            }
            //心值变化柱形图数据值去重
            if(!containsPair(idList2,pairs2,changePercents[i],rrValues[i])){
                // Change lines start below the centre at baseY + changeScale * percent and end at
                // the same RR point on the horizontal axis.
                canvas.drawLine(centerX, baseY+changeScale*changePercents[i], centerX+xScale*rrValues[i], centerY, shadePaint);
                idList2.add(changePercents[i]);
                pairs2.add(rrValues[i]);
            }
        }
        // The heart-rate and change lists are cleared for reuse and RR differences get their own
        // lists, so dedup in the second pass compares only against second-pass pairs.
        idList.clear();
        idList2.clear();
        diffList2.clear();
        diffList.clear();
        //第二个钻石数据
        for(int i=0;i<rrDiffs.length;i++){
            //心率超界处理
            if(heartRates[i]>150){
                heartRates[i]=150;
            }
            //心值变化超界处理
            if(changePercents[i]>24){
                changePercents[i]=24;
            }
            //RR心值差值超界处理
            if(rrDiffs[i]>800){
                // 800 equals diffRange, so the farthest left line end is 2 * meanOffset left of
                // the centre.
                rrDiffs[i]=800;
            }
            //心率柱形图数据值去重
            if(!containsPair(idList,diffList,heartRates[i],rrDiffs[i])){
                // A difference d ends at meanX - diffScale * d. Example: with meanOffset 205.7,
                // diffScale ≈ 0.257, so d = 200 lands about 51.4 px left of meanX.
                canvas.drawLine(centerX,centerY-heartRateScale*heartRates[i], meanX-diffScale*rrDiffs[i], centerY, shadePaint);
                idList.add(heartRates[i]);
                diffList.add(rrDiffs[i]);
            }
            //心值变化柱形图数据值去重
            if(!containsPair(idList2,diffList2,changePercents[i],rrDiffs[i])){
                canvas.drawLine(centerX, baseY+changeScale*changePercents[i], meanX-diffScale*rrDiffs[i], centerY, shadePaint);
                idList2.add(changePercents[i]);
                diffList2.add(rrDiffs[i]);
            }
        }
    }

    /**
     * Linear scan of two index-aligned lists, which the callers keep the same length by always
     * adding to both together; each comparison unboxes the stored Integer against the int
     * argument.
     */
    private static boolean containsPair(List<Integer> firsts, List<Integer> seconds, int first, int second) {
        for (int j = 0; j < firsts.size(); j++) {
            if (firsts.get(j) == first && seconds.get(j) == second) {
                return true;
            }
        }
        return false;
    }

    /**
     * records must hold EcgBeat objects, while each baseline is read through its string form; the
     * series are recomputed before invalidate so the next onDraw sees them.
     */
    public void setData(List records,List baselines,int sampleRate){
        this.records=records;//记录的数据集合
        this.baselines=baselines;//基线的数据集合
        this.sampleRate=sampleRate;//心电的采集频率

        //计算RR，心值差值，心率，心值变化
        computeSeries();

        invalidate();
    }

    //计算RR，RR差值，心率，心值变化
    private void computeSeries(){
        // With zero or one record nothing is computed, and the arrays and meanRr keep their
        // previous values.
        if(records.size()>1){
            rrValues=new int[records.size()-1];
            heartRates=new int[records.size()-1];
            rrDiffs=new int[records.size()-1];
            changePercents=new int[records.size()-1];
            //相邻RR差值，RR平均值，RR
            int sum=0,avg;
            for(int i=1;i<records.size();i++) {
                // rrDiffs is this beat's rrInterval minus the previous beat's, so a rise from 600
                // to 650 gives +50.
                rrValues[i-1]=((EcgBeat) records.get(i)).rrInterval;
                rrDiffs[i-1]=((EcgBeat) records.get(i)).rrInterval-((EcgBeat) records.get(i-1)).rrInterval;
                sum+=rrValues[i-1];
            }
            // Integer division: 598, 602 and 610 give 1810 / 3 = 603.
            meanRr=sum/rrValues.length;
            //心率变化百分比，心值变化
            for(int i=1;i<records.size();i++) {
                // A change value is set only for beats whose sampleIndex lies within the first
                // sampleRate * 60 samples (30000 at 500 per second), and only when a baseline
                // exists; all other entries keep the array's initial 0. The first baseline is the
                // reference for every beat.
                if(i>0&&(((EcgBeat) records.get(i)).sampleIndex<(1*sampleRate*60))&&1<=baselines.size()){
                    float base=Float.parseFloat(""+baselines.get(0));
                    // Example: base 600 and rrInterval 660 give (660 - 600) / 600 = 0.1, stored as
                    // 10 after scaling; results above 100 are capped at 100, and the int cast
                    // drops the fraction.
                    float change=(float)(Float.parseFloat(""+((EcgBeat) records.get(i)).rrInterval)-base)/base;
                    change=(change*100)>100?100:(change*100);
                    changePercents[i-1]=(int) change;
                    if(i+1<records.size()&&((EcgBeat) records.get(i+1)).sampleIndex>=(1*sampleRate*60)){
                    }
                }else if(i==0){
                    changePercents[i]=0;
                }
                //心率
                avg = 0;
                // The four branches average rrInterval over the window i-3 to i+3, clipped to the
                // list ends. Each divisor is the number of beats summed; for example, 0..i+3 holds
                // i+4 beats and i-3..size-1 holds size-i+3.
                if(i<3&&i+3>=records.size()){
                    int count=0;
                    for(int j=0;j<records.size();j++){
                        count+=((EcgBeat) records.get(j)).rrInterval;
                    }
                    avg=count/records.size();
                }else if(i<3&&i+3<records.size()){
                    int count=0;
                    for(int j=0;j<=i+3;j++){
                        count+=((EcgBeat) records.get(j)).rrInterval;
                    }
                    avg=count/(i+3+1);
                }else if(i>=3&&i+3>=records.size()){
                    int count=0;
                    for(int j=i-3;j<records.size();j++){
                        count+=((EcgBeat) records.get(j)).rrInterval;
                    }
                    avg=count/(records.size()-i+3);
                }else if(i>=3&&i+3<records.size()){
                    int count=0;
                    for(int j=i-3;j<=i+3;j++){
                        count+=((EcgBeat) records.get(j)).rrInterval;
                    }
                    avg=count/7;
                }
                // 60000 / avg turns an average interval in milliseconds into beats per minute, so
                // 750 gives 80; when the average is 0 the entry stays 0.
                if(avg!=0)
                    heartRates[i-1]=60000/avg;
            }

        }

    }



}
