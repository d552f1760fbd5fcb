/*
 * When which is 1, sets the submit message on the progress dialog, switches OrgInfoActivity to
 * request type 26 and calls registerCallback. Other choices do nothing. The type reaches
 * registerCallback only through the activity field, so it is set first.
 */
package com.calnenex.snapecg.doctor.ui;

import android.content.DialogInterface;

import com.calnenex.snapecg.doctor.R;

class OrgInfoDialogListener implements DialogInterface.OnClickListener {
    final OrgInfoActivity activity;

    OrgInfoDialogListener(OrgInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 1) {
            activity.progressDialog.setMessage(R.string.act_register_pic_commit);
            activity.requestType = 26;
            activity.registerCallback(activity);
        }
    }

}
