// Replacement of PhotoView's attacher for this build (d.a.a.a.c_2; the library is not served).
// It drives a plain ImageView through its image matrix: the picture is fitted into the view, a
// double tap zooms in at the tapped point and the next one zooms back out, a zoomed picture can
// be dragged, and single taps go to the tap listener.
package d.a.a.a;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class c_2 extends GestureDetector.SimpleOnGestureListener
        implements View.OnTouchListener, View.OnLayoutChangeListener {

    private static final float ZOOM_SCALE = 3f;

    private final ImageView imageView;
    private final GestureDetector gestureDetector;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private boolean zoomed;
    private i tapListener;

    public c_2(ImageView imageView) {
        this.imageView = imageView;
        gestureDetector = new GestureDetector(imageView.getContext(), this);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        i();
    }

    /** cleanup(): lets go of the view. */
    public void a() {
        imageView.setOnTouchListener(null);
        imageView.removeOnLayoutChangeListener(this);
        tapListener = null;
    }

    /** Sets the tap listener. */
    public void a(i listener) {
        tapListener = listener;
    }

    /** update(): fits the view's current picture again, unzoomed. */
    public void i() {
        Drawable drawable = imageView.getDrawable();
        int width = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int height = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        baseMatrix.reset();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                && width > 0 && height > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, width, height), Matrix.ScaleToFit.CENTER);
        }
        zoomMatrix.reset();
        zoomed = false;
        applyMatrix();
    }

    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        imageView.setImageMatrix(drawMatrix);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // a new size or a new picture (which lays the view out again)
        i();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (tapListener != null) {
            tapListener.a(imageView, e.getX(), e.getY());
        }
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        zoomed = !zoomed;
        if (zoomed) {
            zoomMatrix.setScale(ZOOM_SCALE, ZOOM_SCALE, e.getX(), e.getY());
        } else {
            zoomMatrix.reset();
        }
        applyMatrix();
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (!zoomed) {
            return false;
        }
        zoomMatrix.postTranslate(-distanceX, -distanceY);
        applyMatrix();
        return true;
    }
}
