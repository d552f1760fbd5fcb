/*
 * After each layout pass, gives the age, height, weight and address labels the measured width of
 * the address label so that they line up.
 */
package com.calnenex.snapecg.doctor.ui;

import android.view.ViewTreeObserver;

import com.calnenex.snapecg.doctor.util.StringUtils;

class PatientInfoLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PatientInfoActivity activity;

    PatientInfoLayoutListener(PatientInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Example: an address label of 300 px sets all four labels to 300 px. Before layout the
        // width would read as 0.
        int width = activity.addressText.getWidth();
        StringUtils.setViewWidth(activity.ageText, width);
        StringUtils.setViewWidth(activity.heightText, width);
        StringUtils.setViewWidth(activity.weightText, width);
        StringUtils.setViewWidth(activity.addressText, width);
    }
}
