/*
 * Maps a picked dialog item to the ECG browser's display mode. Item 0 sets the mode to true, 1
 * sets it to false and 2 resets it; other indices change nothing.
 */
package com.calnenex.snapecg.doctor.ui;

import android.content.DialogInterface;

class RealtimeOptionListener implements DialogInterface.OnClickListener {

	final EcgRealtimeRecordActivity activity;

	RealtimeOptionListener(EcgRealtimeRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			activity.ecgBrowser.setDisplayMode(true);
		} else if (which == 1) {
			activity.ecgBrowser.setDisplayMode(false);
		} else if (which == 2) {
			activity.ecgBrowser.resetDisplayMode();
		}

	}
}
