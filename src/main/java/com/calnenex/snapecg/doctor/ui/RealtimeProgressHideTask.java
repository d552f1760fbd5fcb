/*
 * Calls resetPlayback on the activity of the handler that posted it; RealtimeHandler schedules
 * this one second after the progress bar fills.
 */
package com.calnenex.snapecg.doctor.ui;

class RealtimeProgressHideTask implements Runnable {

	final RealtimeHandler handler;

	RealtimeProgressHideTask(RealtimeHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.activity.resetPlayback();
	}
}
