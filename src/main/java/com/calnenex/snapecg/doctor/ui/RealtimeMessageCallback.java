/*
 * Handles report results. Code 100 opens ReadPdfActivity with the path from msg.obj under the
 * "pdf_path" extra, and code 200 shows the PDF generation error toast.
 */
package com.calnenex.snapecg.doctor.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.calnenex.snapecg.doctor.R;

class RealtimeMessageCallback implements Handler.Callback {

	final EcgRealtimeRecordActivity activity;

	RealtimeMessageCallback(EcgRealtimeRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			case 100:
				String pdfPath = (String) msg.obj;
				Intent pdf = new Intent(activity, ReadPdfActivity.class);
				pdf.putExtra("pdf_path", pdfPath);
				activity.startActivity(pdf);
				break;

			case 200:
				activity.showToast(R.string.generate_pdf_error);
				break;
		}
		// Returning false lets the Handler's own handleMessage run after this callback.
		return false;
	}
}
