/*
 * For dialog which value 1, starts a call to the hot line number from string resources.
 * ACTION_CALL dials directly rather than opening the dialer and requires the CALL_PHONE
 * permission.
 */
package com.calnenex.snapecg.doctor.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.calnenex.snapecg.doctor.R;

class RegisterCallPhoneListener implements DialogInterface.OnClickListener {

	final RegisterSuccessActivity activity;

	RegisterCallPhoneListener(RegisterSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 1) {
			activity.startActivity(new Intent(Intent.ACTION_CALL,
					Uri.parse("tel:" + activity.getString(R.string.hot_line))));
		}
	}
}
