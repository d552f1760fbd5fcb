/*
 * Outcome of one report job: the saved file name or null with its index, or an exception.
 */
package com.calnenex.snapecg.doctor.util;

public interface ReportCallback {
	
	void onReportSaved(String file, int index);

	void onError(Exception ex);
}
