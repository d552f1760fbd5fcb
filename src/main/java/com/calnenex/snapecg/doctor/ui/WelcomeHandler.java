/*
 * Routes the welcome screen when any message arrives. With a stored doctor profile and a non-blank
 * saved account and password, it sets the profile on the application and opens MainActivity.
 * Otherwise it opens LoginActivity, and the welcome activity finishes in both cases.
 */
package com.calnenex.snapecg.doctor.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.calnenex.snapecg.doctor.config.EcgApplication;
import com.calnenex.snapecg.doctor.util.ConfigStore;
import com.calnenex.snapecg.doctor.util.TextUtil;

class WelcomeHandler extends Handler {

	final WelcomeActivity activity;

	WelcomeHandler(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The profile is reloaded from ConfigStore on each message and kept on the activity before
		// the checks.
		activity.doctorProfile = ConfigStore.loadDoctorProfile();
		if (activity.doctorProfile != null
				&& !TextUtil.isBlank((Object) activity.appConfig.getAccount())
				&& !TextUtil.isBlank((Object) activity.appConfig.getPassword())) {
			EcgApplication.setDoctorProfile(activity.doctorProfile);
			activity.startActivity(new Intent(activity, MainActivity.class));
		} else {
			activity.startActivity(new Intent(activity, LoginActivity.class));
		}
		// Finishing after startActivity removes the welcome screen from the back stack.
		activity.finish();
	}
}
