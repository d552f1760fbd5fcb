/*
 * Receives the report generator's outcome, and both callbacks first dismiss the loading dialog. It
 * posts 100 with the path for an existing file whose path contains "pdf", or 200 when the path is
 * null, the file is missing, or an error occurred.
 */
package com.calnenex.snapecg.doctor.ui;

import java.io.File;

import com.calnenex.snapecg.doctor.util.ReportCallback;

class RealtimePdfCallback implements ReportCallback {

	final EcgRealtimeRecordActivity activity;

	RealtimePdfCallback(EcgRealtimeRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReportSaved(String filePath, int type) {
		activity.loadingDialog.dismiss();
		// A null path or a missing file counts as failure; an existing file whose path lacks "pdf"
		// posts nothing.
		if (filePath == null || !new File(filePath).exists()) {
			activity.uiHandler.sendEmptyMessage(200);
		} else if (filePath.contains("pdf")) {
			activity.uiHandler.obtainMessage(100, filePath).sendToTarget();
		}
	}

	@Override
	public void onError(Exception e) {
		activity.loadingDialog.dismiss();
		activity.uiHandler.sendEmptyMessage(200);
	}
}
