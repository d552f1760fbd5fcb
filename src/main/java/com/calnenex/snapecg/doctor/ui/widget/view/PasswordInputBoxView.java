/*
 * Draws a six-cell rounded input box inset by 10 dp, with five vertical dividers, and a filled dot
 * in each of the first passwordLength cells. The owner calls setPasswordLength as characters are
 * entered. A redraw is requested only for lengths up to 6, and the dot loop draws as many dots as
 * the stored length.
 */
package com.calnenex.snapecg.doctor.ui.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.util.DisplayUtil;

/**密码输入方框
 */

public class PasswordInputBoxView extends View {

    private Context context;

    private Paint borderPaint, fillPaint, linePaint, dotPaint;

    /**
     * Number of dots to draw. It starts at 0 and is set only by setPasswordLength.
     */
    private int passwordLength = 0;

    public PasswordInputBoxView(Context context) {
        super(context);
        initPaints(context);
    }

    public PasswordInputBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public PasswordInputBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }


    private void initPaints(Context context) {
        this.context = context;
        borderPaint = new Paint();
        borderPaint.setColor(Color.GRAY);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(Color.WHITE);

        linePaint = new Paint();
        linePaint.setColor(this.context.getResources().getColor(R.color.edt_text_line_color));
        linePaint.setAntiAlias(true);

        dotPaint = new Paint();
        dotPaint.setColor(Color.BLACK);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth(), height = getHeight();
        // 边框距离四周的宽度
        int frameDistance = DisplayUtil.dpToPx(context, 10);
        int roundRadius = DisplayUtil.dpToPx(context, 5);
        // A sixth of the height minus the inset. For example, a height of 130 px with a 30 px
        // inset gives a radius of 16.
        int dotRadius = (height - frameDistance) / 6;
        RectF rectF = new RectF(frameDistance, frameDistance, width - frameDistance, height - frameDistance);
        canvas.drawRoundRect(rectF, roundRadius, roundRadius, borderPaint);
        // The white fill is drawn after the grey border, over the same rounded rectangle.
        RectF fillRect = new RectF(rectF.left, rectF.top, rectF.right, rectF.bottom);
        canvas.drawRoundRect(fillRect, roundRadius, roundRadius, fillPaint);
        for (int i = 1; i < 6; i++) {
            // Divider i sits at inset + i/6 of the inner width. For example, a width of 660 with a
            // 30 px inset gives an inner width of 600 and dividers at 130, 230, 330, 430 and 530.
            float line = (width - 2 * frameDistance) * i / 6 + frameDistance;
            canvas.drawLine(line, frameDistance, line, height - frameDistance, linePaint);
        }
        // Integer arithmetic that puts the dot centre at about half the view height.
        float centerY = (height - frameDistance) / 2;
        float dotCenterY = centerY + frameDistance / 2;
        // Half a cell width, which centres a dot in its cell. With 100 px cells the dots land at
        // 80, 180, 280 and so on.
        float dotCenterX = (width - 2 * frameDistance) / 6 / 2;
        for (int i = 0; i < passwordLength; i++) {
            float dotCenter = (width - 2 * frameDistance) * i / 6 + frameDistance + dotCenterX;
            canvas.drawCircle(dotCenter, dotCenterY, dotRadius, dotPaint);
        }
    }

    /**
     * Stores any length. Only values up to 6 trigger invalidate.
     */
    public void setPasswordLength(int length) {
        passwordLength = length;
        if (passwordLength <= 6) {
            invalidate();
        }
    }
}
