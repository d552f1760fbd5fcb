/*
 * Vertical picker that keeps one index, currentItem, plus a pixel offset, scrollingOffset, that
 * shifts every row from its rest place. Finger moves and fling steps both go through scrollRowsBy,
 * which folds whole rows of offset into a new current item and tells the changing listeners.
 * computeScroll drives the Scroller each frame and, once it stops with an offset left over, starts
 * a short scroll that brings the offset back to zero. onDraw paints the rows around currentItem
 * moved by that offset. An adapter must be set before the view is drawn, touched or given an item.
 */
package com.calnenex.snapecg.doctor.ui.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import com.calnenex.snapecg.doctor.ui.widget.wheel.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker: shows visibleItems rows of its adapter with the current one in the middle
 * band, and turns by dragging or flinging. Every change of the current item is told to the
 * changing listeners.
 */
public class WheelView extends View {

    /**
     * Row height in dp; the constructor turns it into px with the display density, so at density 2
     * rows are 80 px.
     */
    private static final int ITEM_HEIGHT_DP = 40;
    private static final int TEXT_SIZE_SP = 18;
    // Time to settle on the nearest item after a scroll.
    private static final int JUSTIFY_DURATION = 200;

    private ArrayWheelAdapter adapter;
    /**
     * Rows the view asks for in height: onMeasure wants visibleItems * itemHeight, e.g. 5 * 80 =
     * 400 px.
     */
    private int visibleItems = 5;
    /**
     * Index drawn in the middle band; it changes only through changeItem, so listeners hear of
     * every change.
     */
    private int currentItem;
    private final List<WheelChangedListener> changingListeners = new ArrayList<WheelChangedListener>();

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bandPaint = new Paint();
    private final int itemHeight;

    // How far the rows are drawn below their rest place, in px; within half a row after a scroll.
    private int scrollingOffset;
    /**
     * True from ACTION_DOWN until ACTION_UP or CANCEL; while set, computeScroll does not start the
     * settling scroll.
     */
    private boolean dragging;
    private float lastTouchY;
    private VelocityTracker velocityTracker;
    private final Scroller scroller;
    /**
     * Scroller position already applied to the rows; computeScroll hands scrollRowsBy only the
     * step since then, and it is reset to 0 because each fling and settle starts at 0.
     */
    private int lastScrollY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        itemHeight = (int) (ITEM_HEIGHT_DP * density);
        textPaint.setTextSize(TEXT_SIZE_SP * scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.GRAY);
        // Copies textPaint's size and centring, so the current row differs only by black, bold
        // text.
        currentPaint.set(textPaint);
        currentPaint.setColor(Color.BLACK);
        currentPaint.setFakeBoldText(true);
        bandPaint.setColor(0x22000000);
        scroller = new Scroller(context);
    }

    public void setViewAdapter(ArrayWheelAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * An index outside the adapter is ignored.
     */
    public void setCurrentItem(int index) {
        if (index < 0 || index >= adapter.getItemsCount()) {
            return;
        }
        // Stops a running fling or settle so it cannot move the rows away from the index just set.
        scroller.forceFinished(true);
        scrollingOffset = 0;
        changeItem(index);
        invalidate();
    }

    public void addChangingListener(WheelChangedListener listener) {
        changingListeners.add(listener);
    }

    /**
     * Listeners run only when the index really changes, and get the old and the new index.
     */
    private void changeItem(int index) {
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (WheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, index);
            }
        }
    }

    /**
     * Moves the rows down by dy px (up if negative); the current item becomes the one nearest
     * the middle, and the ends stop the wheel.
     */
    private void scrollRowsBy(int dy) {
        scrollingOffset += dy;
        int last = adapter.getItemsCount() - 1;
        // The offset in whole rows, rounded, is taken from currentItem, since rows moving down
        // bring an earlier item to the middle, then clamped to 0..last; e.g. itemHeight 80,
        // currentItem 5, offset 100: round(1.25) = 1, so index 4.
        int index = Math.max(0, Math.min(last, currentItem - Math.round((float) scrollingOffset / itemHeight)));
        // Takes the rows just turned out of the offset, 100 - (5 - 4) * 80 = 20, so the rows sit
        // 20 px below index 4's rest place and the drawn position does not jump.
        scrollingOffset -= (currentItem - index) * itemHeight;
        // At the first item the rows may not go further down, and at the last not further up; the
        // offset past the end is dropped.
        if ((index == 0 && scrollingOffset > 0) || (index >= last && scrollingOffset < 0)) {
            scrollingOffset = 0;
        }
        changeItem(index);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the parent's spec; the wanted height of visibleItems rows is cut to an
        // AT_MOST limit or replaced by an EXACTLY size.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(visibleItems * itemHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centerY = getHeight() / 2;
        canvas.drawRect(0, centerY - itemHeight / 2, getWidth(), centerY + itemHeight / 2, bandPaint);

        // Text baseline that centres a row on its middle line.
        float baseline = -(textPaint.ascent() + textPaint.descent()) / 2;
        // One row more than half the visible count on each side, so rows moved partly into view by
        // scrollingOffset are drawn too; 5 visible draws currentItem-3 to currentItem+3.
        int half = visibleItems / 2 + 1;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            if (i < 0 || i >= adapter.getItemsCount()) {
                continue;
            }
            // Each row sits itemHeight per index from the middle, moved by scrollingOffset, with
            // the baseline shift that centres its text.
            float y = centerY + (i - currentItem) * itemHeight + scrollingOffset + baseline;
            canvas.drawText(adapter.getItemText(i), getWidth() / 2, y, i == currentItem ? currentPaint : textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The tracker is obtained on the first event of a gesture and recycled when the gesture
        // ends.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            scroller.forceFinished(true);
            dragging = true;
            lastTouchY = event.getY();
            break;
        case MotionEvent.ACTION_MOVE:
            // Only whole pixels are applied, and lastTouchY advances by that same whole amount, so
            // the fraction carries into the next move.
            int dy = (int) (event.getY() - lastTouchY);
            lastTouchY += dy;
            scrollRowsBy(dy);
            invalidate();
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            dragging = false;
            // Velocity in px per second, which the fling takes as its start speed.
            velocityTracker.computeCurrentVelocity(1000);
            lastScrollY = 0;
            // The fling may travel the whole list's height either way; scrollRowsBy still holds
            // the rows at the ends.
            int range = adapter.getItemsCount() * itemHeight;
            scroller.fling(0, 0, 0, (int) velocityTracker.getYVelocity(), 0, 0, -range, range);
            velocityTracker.recycle();
            velocityTracker = null;
            invalidate();
            break;
        default:
            break;
        }
        // Every event is consumed so the view keeps getting the rest of the gesture.
        return true;
    }

    /**
     * Runs a fling, then settles the rows on the current item.
     */
    @Override
    public void computeScroll() {
        // While the Scroller runs, each frame applies the step since the last frame. When it has
        // stopped, no finger is down and rows sit between rest places, a scroll of
        // -scrollingOffset over JUSTIFY_DURATION ms puts them back on the current item, e.g.
        // offset 20 scrolls by -20.
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            scrollRowsBy(y - lastScrollY);
            lastScrollY = y;
            invalidate();
        } else if (!dragging && scrollingOffset != 0) {
            lastScrollY = 0;
            scroller.startScroll(0, 0, 0, -scrollingOffset, JUSTIFY_DURATION);
            invalidate();
        }
    }
}
