/*
 * Closes the third forgot-password screen from any dialog button. It sets result code 1024 so the
 * starting activity receives it.
 */
package com.calnenex.snapecg.doctor.ui;

import android.content.DialogInterface;

class ForgetPwdDialogListener implements DialogInterface.OnClickListener {

	final ForgetPwdThirdActivity activity;

	ForgetPwdDialogListener(ForgetPwdThirdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// setResult must run before finish() for the code to reach the caller.
		activity.setResult(1024);
		activity.finish();
	}
}
