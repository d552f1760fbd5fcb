/*
 * Builds trend statistics from the activity's record and stores them in its statistics field. It
 * then posts message 100001. Because the field is set first, whatever handles that message sees
 * the new statistics.
 */
package com.calnenex.snapecg.doctor.ui;

import com.calnenex.snapecg.doctor.chart.EcgTrendData;

class RealtimeChartInitTask implements Runnable {

	final EcgRealtimeRecordActivity activity;

	RealtimeChartInitTask(EcgRealtimeRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.statistics = new EcgTrendData(activity.record);
		activity.messageHandler.sendEmptyMessage(100001);
	}
}
