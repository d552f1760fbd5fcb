/*
 * A Chronometer that always passes VISIBLE to the base class when its window visibility changes,
 * so it keeps ticking while the window is hidden.
 */
package com.calnenex.snapecg.doctor.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Chronometer;

public class MyChronometer extends Chronometer{

    public MyChronometer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyChronometer(Context context) {
        super(context);
    }

    // 始终按可见处理，使计时在窗口不可见时继续
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        // The real visibility value is dropped; the constructors only delegate, so this override
        // is the only change in behaviour.
        super.onWindowVisibilityChanged(View.VISIBLE);
    }
}
