/*
 * When which is 1, removes from the collection the report at the list row this listener was built
 * for.
 */
package com.calnenex.snapecg.doctor.ui;

import android.content.DialogInterface;

import com.calnenex.snapecg.doctor.model.Record;

class MyCollectionItemClickListener implements DialogInterface.OnClickListener {
    final MyCollectionReportActivity activity;
    final int position;

    MyCollectionItemClickListener(MyCollectionReportActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 1) {
            // Example: row position 3 maps to adapter item 2. cancelCollect takes no argument, so
            // selectedRecord is how the choice reaches it.
            activity.selectedRecord = (Record) activity.adapter.getItem(position - 1);// 因为listView从1开始
            activity.cancelCollect();
        }
    }
}
