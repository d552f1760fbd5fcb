/*
 * Logs out on any clicked item. It calls the application's logout2, shows a success toast, starts
 * LoginActivity and then finishes all activities through TextUtil.
 */
package com.calnenex.snapecg.doctor.ui;

import android.content.Intent;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.config.EcgApplication;
import com.calnenex.snapecg.doctor.ui.widget.OnItemClickListener;
import com.calnenex.snapecg.doctor.util.TextUtil;

class SettingLogoutListener implements OnItemClickListener {
	final SettingActivity activity;

	SettingLogoutListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(int position) {
		EcgApplication.getInstance().logout2();
		activity.showToast(R.string.logout_success);
		// The login screen is started before the existing activities are finished.
		activity.startActivity(new Intent(activity, LoginActivity.class));
		TextUtil.finishAllActivities();
	}
}
