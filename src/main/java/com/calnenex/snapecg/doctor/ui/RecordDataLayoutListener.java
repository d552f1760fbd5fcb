/*
 * After each layout pass, gives the six record labels the measured width of the gender label so
 * that they line up.
 */
package com.calnenex.snapecg.doctor.ui;

import android.view.ViewTreeObserver;

import com.calnenex.snapecg.doctor.util.StringUtils;

class RecordDataLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final RecordDataActivity activity;

    RecordDataLayoutListener(RecordDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Example: a gender label of 200 px sets the name, id, age, gender, hospital and
        // department labels to 200 px. The width is 0 until layout has run.
        int width = activity.genderText.getWidth();
        StringUtils.setViewWidth(activity.nameText, width);
        StringUtils.setViewWidth(activity.idText, width);
        StringUtils.setViewWidth(activity.ageText, width);
        StringUtils.setViewWidth(activity.genderText, width);
        StringUtils.setViewWidth(activity.hospitalText, width);
        StringUtils.setViewWidth(activity.deptText, width);
    }
}
