/*
 * Passes every touch to MainFragment's gestureDetector and returns its result, so the view
 * consumes an event only when the detector does.
 */
package com.calnenex.snapecg.doctor.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * Forwards touch events to the fragment's gesture detector.
 */
class MainTouchListener
    implements View.OnTouchListener
{
    final MainFragment mainFragment;

    MainTouchListener(MainFragment mainfragment)
    {
        mainFragment = mainfragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        return mainFragment.gestureDetector.onTouchEvent(event);
    }
}
