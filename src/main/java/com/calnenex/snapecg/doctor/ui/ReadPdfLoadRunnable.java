/*
 * Loads the PDF at the activity's pdfPath, reading the path when the task runs.
 */
package com.calnenex.snapecg.doctor.ui;

class ReadPdfLoadRunnable implements Runnable {
    final ReadPdfActivity activity;

    ReadPdfLoadRunnable(ReadPdfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadPdf(activity.pdfPath);
    }
}
