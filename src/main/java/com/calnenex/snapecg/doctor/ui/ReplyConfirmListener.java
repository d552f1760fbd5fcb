/*
 * Submits the reply through the activity only when the dialog reports which value 1; any other
 * button leaves it unsent.
 */
package com.calnenex.snapecg.doctor.ui;

import android.content.DialogInterface;

class ReplyConfirmListener implements DialogInterface.OnClickListener {

	final ReplyActivity activity;

	ReplyConfirmListener(ReplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 1) {
			activity.submitReply();
		}
	}
}
