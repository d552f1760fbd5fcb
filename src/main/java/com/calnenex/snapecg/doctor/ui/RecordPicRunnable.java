/*
 * Picks the loading mode for RecordPicActivity from the static openFullScreen flag: only the start
 * page, or every page.
 */
package com.calnenex.snapecg.doctor.ui;

class RecordPicRunnable implements Runnable {
    final RecordPicActivity activity;

    RecordPicRunnable(RecordPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (RecordPicActivity.openFullScreen) {
            // 直接打开第一张
            activity.loadStartPage();
        } else {
            // load所有的页
            activity.loadAllPages();
        }
    }
}
