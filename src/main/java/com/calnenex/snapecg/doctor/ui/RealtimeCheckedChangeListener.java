/*
 * Toggles ECG playback from a checkbox: unchecked resumes and checked pauses. A matching status
 * text is shown and then hidden 3 seconds later by RealtimeHideTipTask.
 */
package com.calnenex.snapecg.doctor.ui;

import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;

import com.calnenex.snapecg.doctor.R;

class RealtimeCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	final EcgRealtimeRecordActivity activity;

	RealtimeCheckedChangeListener(EcgRealtimeRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The status text is made visible for either state before its text is chosen.
		activity.progressText.setVisibility(View.VISIBLE);
		if (!isChecked) {
			activity.ecgBrowser.resumePlayback();
			activity.progressText.setText(R.string.ecg_playback);
		} else {
			activity.ecgBrowser.pausePlayback();
			activity.progressText.setText(R.string.ecg_pause);
		}
		// Each toggle schedules its own hide task 3000 ms later on a new Handler bound to the
		// calling thread's looper.
		new Handler().postDelayed(new RealtimeHideTipTask(this), 3000L);
	}
}
