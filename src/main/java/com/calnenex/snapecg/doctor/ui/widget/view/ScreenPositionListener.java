package com.calnenex.snapecg.doctor.ui.widget.view;

/**
 * Receives the value picked on a ScreenSlipView, once for every redraw.
 */
public interface ScreenPositionListener {
    public abstract void onPositionChanged(float position);
}
