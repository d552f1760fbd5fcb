package com.calnenex.snapecg.doctor.ui.widget.qrcode.decoding;

import android.app.Activity;
import android.os.Handler;

/**
 * Finishes the scanning activity after five minutes without a reset, so an idle scanner does
 * not keep the camera on.
 */
public final class IdleTimer implements Runnable {

    private static final long IDLE_DELAY_MS = 5 * 60 * 1000L;

    private final Activity activity;
    private final Handler handler = new Handler();

    public IdleTimer(Activity activity) {
        this.activity = activity;
        reset();
    }

    public void reset() {
        handler.removeCallbacks(this);
        handler.postDelayed(this, IDLE_DELAY_MS);
    }

    public void cancel() {
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        activity.finish();
    }
}
