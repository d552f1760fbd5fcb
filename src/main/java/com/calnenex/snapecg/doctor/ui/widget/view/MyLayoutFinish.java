/*
 * A LinearLayout that the user can drag to the right. Released past about half its width, it
 * animates off screen and notifies a CompletionListener; otherwise it animates back to translation
 * 0. onInterceptTouchEvent claims a move when rightward travel beats vertical travel by more than
 * 10 px. onTouchEvent then moves translationX with the finger and decides what to do on ACTION_UP.
 * Both handlers write the shared downX, downY and deltaX fields.
 */
package com.calnenex.snapecg.doctor.ui.widget.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.calnenex.snapecg.doctor.callback.CompletionListener;

public class MyLayoutFinish extends LinearLayout {
    private int deltaX;
    private Scroller scroller;
    private Context context;
    /**
     * View width refreshed on every layout. It serves as both the slide-out distance and the basis
     * of the release threshold.
     */
    private int width;
    int downX = 0;
    int downY = 0;
    private int deltaY;
    CompletionListener slipListener;

    public MyLayoutFinish(Context context) {
        super(context);
        this.context = context;
        initScroller();
    }

    public MyLayoutFinish(Context context, AttributeSet set){
        super(context, set);
        this.context = context;
        initScroller();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        width = getWidth();
    }

    private void initScroller(){
        scroller = new Scroller(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int slop;
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                deltaX = (int) (event.getRawX() - downX);
                int deltaY = (int) (event.getRawX() - downY);
                slop = ViewConfiguration.get(context).getScaledTouchSlop();

                if(Math.abs(deltaX) > slop){
                    scrollByOffset(deltaX);
                }

                break;
            case MotionEvent.ACTION_UP:
                int distance = width / 2;
                // Slides out only when deltaX exceeds width / 2 - 5. For example, a width of 1080
                // needs more than 535 px of rightward travel. deltaX keeps the value from the last
                // move event.
                if(deltaX > distance - 5) {
                    slideOut();
                }else{
                    slideBack();
                }
                break;
        }

        return super.onTouchEvent(event);
    }

    @TargetApi(11)
    private void slideOut(){
        // Animates translationX to the full width over 300 ms. When the animation ends, onComplete
        // is called if a listener is set.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this,"translationX", width);
        animator.setDuration(300);
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if(slipListener != null) {
                    slipListener.onComplete();
                }
            }
        });

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action){
            // ACTION_DOWN records the start point and falls through to default, returning the base
            // class's result.
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
            default:
                return super.onInterceptTouchEvent(event);
            case MotionEvent.ACTION_MOVE:
                deltaX = (int) (event.getRawX() - downX);
                deltaY = (int) (event.getRawY() - downY);
                // Leftward travel is clamped to 0. A leftward drag therefore never satisfies the
                // intercept test below.
                if(deltaX < 0){
                    deltaX = 0;
                }
                return (Math.abs(deltaX) > Math.abs(deltaY) + 10);// 向右滑动的时候可滑动
        }
    }

    @TargetApi(11)
    private void slideBack(){
        int distance = 0;
        ObjectAnimator animator = ObjectAnimator.ofFloat(this,"translationX", distance);
        animator.setDuration(300);
        animator.start();
    }

    private void scrollByOffset(int x){
        // Negative offsets become 0, so the view only ever shifts to the right of its resting
        // place.
        if(x < 0){
            x = 0;
        }
        com.nineoldandroids.view.ViewHelper.setTranslationX(this, x);
    }

    /**
     * Called once the slide-out animation ends.
     */
    public void setSlipActivityListener(CompletionListener listener){
        this.slipListener = listener;
    }
}
