/*
 * Chains two dialogs: choosing 1 in the first opens the activity's unbindDialog, and any other
 * choice does nothing here.
 */
package com.calnenex.snapecg.doctor.ui;

import android.content.DialogInterface;

class FriendDetailDialogListener implements DialogInterface.OnClickListener {
    final FriendDetailActivity activity;

    FriendDetailDialogListener(FriendDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 1) {
            activity.unbindDialog.show();
        }
    }
}
