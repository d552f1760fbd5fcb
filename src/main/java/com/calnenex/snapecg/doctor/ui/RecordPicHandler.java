/*
 * Collects the loaded page image paths for RecordPicActivity. Each message with what equal to 1
 * carries a page index in arg1 and a path in obj.
 */
package com.calnenex.snapecg.doctor.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class RecordPicHandler extends Handler {
    final RecordPicActivity activity;

    RecordPicHandler(RecordPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // load后加入到list
                activity.pathMap.put(msg.arg1, msg.obj + "");
                activity.imagePaths.add(msg.obj + "");
                activity.imagePaths = RecordPicActivity.sortedValues(activity.pathMap);
                activity.adapter.setData(activity.imagePaths, activity.startTime);
                // Hides the empty placeholder once at least one page has arrived.
                activity.emptyText.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
