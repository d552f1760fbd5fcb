/*
 * Drawable that paints a bitmap through a BitmapShader inside a rounded rectangle whose corner
 * radii are half its width and height. The result is an ellipse, or a circle for square bounds,
 * such as radii 50 and 30 for 100x60 bounds. onBoundsChange recomputes the target rect and a
 * matrix that stretches the bitmap's source rect to fill it, so draw only has to paint.
 */
package com.calnenex.snapecg.doctor.ui.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class RoundedDrawable extends Drawable {

    private final Paint paint;
    private final RectF boundsRect = new RectF();
    private final BitmapShader shader;
    private final int inset;
    private RectF bitmapRect;

    public RoundedDrawable(Bitmap bitmap, int inset) {
        this.inset = 0;
        // CLAMP repeats edge pixels if the shader samples outside the bitmap.
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        bitmapRect = new RectF(inset, inset, bitmap.getWidth() - inset, bitmap.getHeight() - inset);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        boundsRect.set(inset, inset, bounds.width() - inset, bounds.height() - inset);

        Matrix matrix = new Matrix();
        // FILL scales each axis on its own, so a 200x100 source drawn into 100x100 bounds is
        // squeezed horizontally rather than cropped.
        matrix.setRectToRect(bitmapRect, boundsRect, Matrix.ScaleToFit.FILL);
        shader.setLocalMatrix(matrix);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(boundsRect, boundsRect.width() / 2, boundsRect.height() / 2, paint);
    }

    @Override
    public int getOpacity() {
        // Translucent because everything outside the ellipse is left transparent.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

}
