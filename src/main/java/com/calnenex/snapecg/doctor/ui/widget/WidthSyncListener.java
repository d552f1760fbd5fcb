/*
 * Layout listener for ThreeButtonDialog that gives all three labels the width of the widest one:
 * with widths 120, 200 and 150, each is passed 200 through StringUtils.setWidth.
 */
package com.calnenex.snapecg.doctor.ui.widget;

import android.view.ViewTreeObserver;

import com.calnenex.snapecg.doctor.util.StringUtils;

class WidthSyncListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ThreeButtonDialog dialog;

    WidthSyncListener(ThreeButtonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onGlobalLayout() {
        int maxWidth = Math.max(Math.max(dialog.text1.getWidth(), dialog.text2.getWidth()),
                dialog.text3.getWidth());
        StringUtils.setWidth(dialog.text1, maxWidth);
        StringUtils.setWidth(dialog.text2, maxWidth);
        StringUtils.setWidth(dialog.text3, maxWidth);
    }

}
