/*
 * Relays ECG browser events to the activity's messageHandler as numbered messages, so the views
 * can be updated on that handler's thread. Scroll is sent as 5, lead-off as 2, the heart-rate
 * change flag as 7, heart-rate text as 8, heart-rate number as 9, offset as 10 and stop as 12.
 * Start is sent as 13 only when defaultSpeedIndex is 1.
 */
package com.calnenex.snapecg.doctor.ui;

import com.valbedor.param.ecg.EcgBrowserCallback;

class RealtimeEcgCallback implements EcgBrowserCallback {
	final EcgRealtimeRecordActivity activity;

	RealtimeEcgCallback(EcgRealtimeRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(int startX, int offsetY) {
		activity.messageHandler.obtainMessage(5, startX, offsetY).sendToTarget();
	}

	@Override
	public void onPackageChanged(short leadOff, boolean hrIsChange, int hr_value, String hrValue) {
		// The short leadOff is widened into arg1.
		activity.messageHandler.obtainMessage(2, leadOff, 0).sendToTarget();
		// The boolean is encoded as arg1 1 or 0, because Message args are ints.
		activity.messageHandler.obtainMessage(7, hrIsChange ? 1 : 0, 0).sendToTarget();
		activity.messageHandler.obtainMessage(8, hrValue).sendToTarget();
		// hr_value is autoboxed to an Integer in obj, which matches the Integer cast in
		// RealtimeHandler's case 9.
		activity.messageHandler.obtainMessage(9, hr_value).sendToTarget();
	}

	@Override
	public void onOffset(int offsetY) {
		activity.messageHandler.obtainMessage(10, offsetY, 0).sendToTarget();
	}

	@Override
	public void onChannelChanged(int channelCount) {
		// The channel count is stored in defaultSpeedIndex, and onStart reads that field, so a
		// channel count of 1 is what triggers message 13.
		activity.defaultSpeedIndex = channelCount;
	}

	@Override
	public void onStart() {
		if (activity.defaultSpeedIndex == 1) {
			activity.messageHandler.obtainMessage(13).sendToTarget();
		}
	}

	@Override
	public void onStop() {
		activity.messageHandler.obtainMessage(12).sendToTarget();
	}
}
