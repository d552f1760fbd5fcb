/*
 * A ScrollView that lets the base class see each intercept event, keeping its internal drag
 * tracking, but always reports false so child views keep their touch events. An
 * IllegalArgumentException thrown by the base logic is caught and also reported as not
 * intercepting.
 */
package com.calnenex.snapecg.doctor.ui.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomScrollView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public CustomScrollView(Context context){
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            super.onInterceptTouchEvent(event);
            return false;
        }catch (IllegalArgumentException e){
            return false;
        }
    }
}
