package com.calnenex.snapecg.doctor.ui.widget.qrcode.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.calnenex.snapecg.doctor.R;

/**
 * Drawn over the camera preview: a centred square frame with the rest darkened and a laser line
 * that moves down the frame.
 */
public final class ViewfinderView extends View {

    private static final long ANIMATION_DELAY = 50L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int maskColor;
    private final int frameColor;
    private final int laserColor;
    private final float density;
    // Distance of the laser line from the top of the frame, in px.
    private int laserOffset;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources resources = getResources();
        maskColor = resources.getColor(R.color.viewfinder_mask);
        frameColor = resources.getColor(R.color.viewfinder_frame);
        laserColor = resources.getColor(R.color.viewfinder_laser);
        density = resources.getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The frame side is three quarters of the shorter side of the view.
        int side = Math.min(width, height) * 3 / 4;
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        int right = left + side;
        int bottom = top + side;
        int line = (int) (2 * density);

        paint.setColor(maskColor);
        canvas.drawRect(0, 0, width, top, paint);
        canvas.drawRect(0, top, left, bottom, paint);
        canvas.drawRect(right, top, width, bottom, paint);
        canvas.drawRect(0, bottom, width, height, paint);

        paint.setColor(frameColor);
        canvas.drawRect(left, top, right, top + line, paint);
        canvas.drawRect(left, top, left + line, bottom, paint);
        canvas.drawRect(right - line, top, right, bottom, paint);
        canvas.drawRect(left, bottom - line, right, bottom, paint);

        paint.setColor(laserColor);
        laserOffset = side > line ? (laserOffset + line) % (side - line) : 0;
        canvas.drawRect(left + line, top + laserOffset, right - line, top + laserOffset + line, paint);

        // Only the frame is redrawn for the laser.
        postInvalidateDelayed(ANIMATION_DELAY, left, top, right, bottom);
    }

    public void drawViewfinder() {
        invalidate();
    }
}
