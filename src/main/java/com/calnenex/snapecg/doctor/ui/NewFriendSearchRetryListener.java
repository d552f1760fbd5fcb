/*
 * Does the same as NewFriendRetryListener: when which is 1, shows the progress dialog and then
 * calls startTask(30). Other choices do nothing.
 */
package com.calnenex.snapecg.doctor.ui;

import android.content.DialogInterface;

class NewFriendSearchRetryListener implements DialogInterface.OnClickListener {
    final NewFriendActivity activity;

    NewFriendSearchRetryListener(NewFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 1) {
            activity.progressDialog.show();
            activity.startTask(30);
        }
    }
}
