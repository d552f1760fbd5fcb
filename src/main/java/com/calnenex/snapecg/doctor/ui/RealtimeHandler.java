/*
 * Dispatches the realtime ECG screen's messages to its views and activity methods. These cover
 * lead-off and heart-rate text, grid labels, the pulse icon, the progress bar, offset changes and
 * the play checkbox, plus 100001 to refresh statistics. Codes without a case are ignored.
 */
package com.calnenex.snapecg.doctor.ui;

import android.os.Handler;
import android.os.Message;

import com.calnenex.snapecg.doctor.R;

class RealtimeHandler extends Handler {
	final EcgRealtimeRecordActivity activity;

	RealtimeHandler(EcgRealtimeRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 2:
				int leadOffStatus = msg.arg1;
				activity.updateIntervalText(leadOffStatus);
				break;

			case 3:
				Integer i = Integer.valueOf(msg.arg1);
				activity.updateHeartRateText(i);
				break;

			case 5:
				// Both args are divided by ten into floats, so arg1 35 becomes 3.5.
				float verticalOffset = msg.arg1 / 10.0F;
				float total = msg.arg2 / 10.0F;
				activity.updateGridLabels(verticalOffset, total);
				break;

			case 7:
				int newHRstatus = msg.arg1;
				activity.ecgImage.setImageResource(R.drawable.ecg_pulse_logo);
				// Status 0 shows ecg_pulse_logo and any other value shows ecg_pulse_logo_grey. The
				// unconditional call above is always overridden by one of these branches.
				if (newHRstatus == 0) {
					activity.ecgImage.setImageResource(R.drawable.ecg_pulse_logo);
				} else {
					activity.ecgImage.setImageResource(R.drawable.ecg_pulse_logo_grey);
				}
				break;

			case 8:
				String hr = (String) msg.obj;
				break;

			case 9:
				Integer value = (Integer) msg.obj;
				activity.progressBar.setProgress(value);
				// value is unboxed for the comparison. When progress reaches the bar's maximum,
				// RealtimeProgressHideTask runs one second later and calls resetPlayback.
				if (activity.progressBar.getMax() == value) {
					postDelayed(new RealtimeProgressHideTask(this), 1000L);
				}
				break;

			case 11:
				// msg.obj must be a Float here; any other type fails the cast.
				float offset1 = (Float) msg.obj;
				activity.onOffsetChanged(offset1);
				break;

			case 12:
				// setChecked notifies any registered OnCheckedChangeListener when the state
				// actually changes.
				activity.playCheck.setChecked(true);
				break;

			case 13:
				activity.playCheck.setChecked(false);
				break;

			case 100001:
				activity.refreshStatistics();
				break;
		}
	}
}
