/*
 * After each layout pass, gives the three password labels the width of the confirm-password label
 * so that they line up.
 */
package com.calnenex.snapecg.doctor.ui;

import android.view.ViewTreeObserver;

import com.calnenex.snapecg.doctor.util.StringUtils;

class ModifyPwdLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ModifyPwdActivity activity;

    ModifyPwdLayoutListener(ModifyPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // The width is only measured after layout. A confirm label of 240 px sets all three
        // labels, itself included, to 240 px.
        int width = activity.confirmPwdLabel.getWidth();
        StringUtils.setViewWidth(activity.oldPwdLabel, width);
        StringUtils.setViewWidth(activity.newPwdLabel, width);
        StringUtils.setViewWidth(activity.confirmPwdLabel, width);
    }
}
