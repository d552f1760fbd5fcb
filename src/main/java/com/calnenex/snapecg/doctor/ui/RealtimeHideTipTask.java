/*
 * Hides the activity's progress status text, which it reaches through the listener that scheduled
 * this task.
 */
package com.calnenex.snapecg.doctor.ui;

import android.view.View;

class RealtimeHideTipTask implements Runnable {

	final RealtimeCheckedChangeListener listener;

	RealtimeHideTipTask(RealtimeCheckedChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.progressText.setVisibility(View.GONE);
	}
}
