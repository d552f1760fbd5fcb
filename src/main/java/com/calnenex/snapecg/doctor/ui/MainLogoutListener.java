/*
 * Logs out to the login screen: for any button choice it dismisses the given ConfirmDialog,
 * finishes MainActivity and starts LoginActivity.
 */
package com.calnenex.snapecg.doctor.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.calnenex.snapecg.doctor.ui.widget.ConfirmDialog;

class MainLogoutListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    final ConfirmDialog dialog;

    MainLogoutListener(MainActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialog.dismiss();
        // finish only schedules the close, so the startActivity call on the next line still runs
        // from this activity.
        activity.finish();
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
