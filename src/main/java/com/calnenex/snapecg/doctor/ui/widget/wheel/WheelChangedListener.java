package com.calnenex.snapecg.doctor.ui.widget.wheel;

/**
 * Told each time the current item of a WheelView changes, while it scrolls too.
 */
public interface WheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
