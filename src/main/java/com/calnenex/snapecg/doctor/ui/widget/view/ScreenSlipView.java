/*
 * Draws a slider track from x = 50 to display width minus 50, with five ticks, min and max labels
 * and a round thumb. It maps the thumb's x position linearly to a value between minValue and
 * maxValue. Dragging changes movingx and invalidates. Each onDraw clamps the thumb to the track,
 * computes the value and passes it to the listener, so the listener fires on every redraw, not
 * only on drags. setPosition places the thumb from a value. The geometry uses the display width,
 * not the view's own width.
 */
package com.calnenex.snapecg.doctor.ui.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.calnenex.snapecg.doctor.util.LogUtil;

public class ScreenSlipView extends View {

    public ScreenSlipView(Context context) {
        super(context);
        init();
    }

    public ScreenSlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScreenSlipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private float movingx = 0;
    private float x = 0;
    private float curX = 0;
    /**
     * The range defaults to 2..6 until setRange is called.
     */
    private float maxValue = 6;
    private float minValue = 2;
    private float value;
    /**
     * Endpoint pairs for drawLines, four floats per segment: five tick marks plus the track line
     * at y = 110.
     */
    private float[] lines;
    private Paint framePaint,thumbFillPaint,thumbStrokePaint;
    private Paint textPaint;
    private ScreenPositionListener listener;
    private int screenWidth;

    @Override
    public boolean callOnClick() {
        return super.callOnClick();
    }

    public void init() {
        //获取手机屏幕宽度
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // Display width read once, at construction. step splits the track into quarters. For
        // example, a width of 1080 gives step 245 and ticks at 50, 295, 540, 785 and 1030.
        screenWidth = wm.getDefaultDisplay().getWidth();
        int step = (screenWidth - 100) / 4;

        //存放各种坐标
        lines = new float[]{
                //X,Y
                //左端刻度
                50, 100,
                50, 120,
                //底部控制条
                50, 110,
                screenWidth - 50, 110,
                //中间等分刻度
                50 + step, 100,
                50 + step, 120,
                50 + 2 * step, 100,
                50 + 2 * step, 120,
                50 + 3 * step, 100,
                50 + 3 * step, 120,
                //右端刻度
                screenWidth - 50, 100,
                screenWidth - 50, 120
        };

        //框框的画笔
        framePaint = new Paint();
        framePaint.setColor(Color.GRAY);
        framePaint.setStyle(Style.STROKE);
        framePaint.setStrokeWidth(3);

        //数字的画笔
        textPaint = new Paint();
        textPaint.setColor(Color.GRAY);
        textPaint.setStyle(Style.FILL);
        textPaint.setStrokeWidth(3);
        textPaint.setTextSize(26);

        //动的圆的画笔
        thumbFillPaint = new Paint();
        thumbFillPaint.setColor(Color.WHITE);
        thumbFillPaint.setStyle(Style.FILL);
        thumbFillPaint.setStrokeWidth(3);
        thumbFillPaint.setAntiAlias(true);

        //动的圆描边的画笔
        thumbStrokePaint = new Paint();
        thumbStrokePaint.setColor(Color.GRAY);
        thumbStrokePaint.setStyle(Style.STROKE);
        thumbStrokePaint.setStrokeWidth(3);
        thumbStrokePaint.setAntiAlias(true);

    }


    public void setRange(float minValue, float maxValue, ScreenPositionListener listener) {
        // 最大值设置
        this.maxValue = maxValue;
        // 最小值设置
        this.minValue = minValue;
        // 激活监听器
        this.listener = listener;
    }

    /**
     * 根据手机尺寸，设置指针位置
     */
    public void setPosition(float app) {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = wm.getDefaultDisplay().getWidth();
        // Inverse of the mapping in onDraw. For example, with range 2..6 and width 1080, a value
        // of 4 gives flt 0.5 and movingx 490, so the thumb sits at 540. Out-of-range values are
        // clamped only when drawn.
        float flt = (app - minValue) / (maxValue - minValue);
        movingx = (screenWidth - 100) * flt;
        LogUtil.logInfo("根据手机尺寸设置圆的位置：flt " + flt + "movingx " + movingx);
        invalidate();
    }

    /**
     * 绘制界面
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The thumb x is the track start (50) plus movingx.
        curX = movingx + 50;
        LogUtil.logInfo("movingx  X轴滑动差值" + movingx);

        // The thumb is clamped to the track when drawn. movingx is clamped only while dragging.
        if (curX < 50) {
            curX = 50;
        }

        if (curX > screenWidth - 50) {
            curX = screenWidth - 50;
        }
        //画刻度线
        canvas.drawLines(lines, framePaint);
        //画两侧文字
        canvas.drawText(""+minValue,40,75,textPaint);
        // Concatenating a float produces text such as "2.0", placed near each end of the track.
        canvas.drawText(""+maxValue,screenWidth - 65,75,textPaint);
        //画指针
        canvas.drawCircle(curX, 110, 20, thumbFillPaint);
        canvas.drawCircle(curX, 110, 20, thumbStrokePaint);
        //得到选择的值
        value = (curX - 50) / (screenWidth - 100) * (maxValue - minValue) + minValue;
        if (listener != null) {
            listener.onPositionChanged(value);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stores the finger position minus the current offset. The drag then moves the
                // thumb by the finger's travel instead of jumping it to the finger.
                x = event.getX();
                if (movingx != 0) {
                    x = x - movingx;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                movingx = event.getX() - x;
                if (movingx < 0) {
                    movingx = 0;
                }
                // Clamps the offset to the track. x is then recomputed, so reversing direction
                // after hitting an end moves the thumb at once.
                if (movingx > screenWidth - 100) {
                    movingx = screenWidth - 100;
                }
                x = event.getX() - movingx;

                invalidate();
                break;
        }
        // Returns true for every event, so the view keeps receiving the rest of the gesture.
        return true;
    }
}
