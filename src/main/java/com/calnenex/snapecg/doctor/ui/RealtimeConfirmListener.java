/*
 * Calls the activity's requestUncollect only when the dialog reports which value 1; any other
 * value is ignored.
 */
package com.calnenex.snapecg.doctor.ui;

import android.content.DialogInterface;

class RealtimeConfirmListener implements DialogInterface.OnClickListener {

	final EcgRealtimeRecordActivity activity;

	RealtimeConfirmListener(EcgRealtimeRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 1) {
			activity.requestUncollect();
		}
	}
}
