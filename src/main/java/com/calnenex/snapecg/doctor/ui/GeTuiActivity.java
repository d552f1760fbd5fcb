/*
 * Shows a push message that arrives in the launching intent under "getui", but only after checking
 * that the user is logged in. onCreate reads the PushMessage, then checkLoginAndRoute sends the
 * user to LoginActivity when stored credentials or login info are missing, or to MainActivity for
 * follow-up messages (status 3). Either way showFragment still runs afterwards and adds a URL or
 * text fragment chosen by the same status. The hosted fragments can read the message through
 * getPushMessage.
 */
package com.calnenex.snapecg.doctor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.config.AppSettings;
import com.calnenex.snapecg.doctor.fragment.GeTuiTextFragment;
import com.calnenex.snapecg.doctor.fragment.GeTuiURLFragment;
import com.calnenex.snapecg.doctor.model.PushMessage;
import com.calnenex.snapecg.doctor.util.ConfigStore;
import com.calnenex.snapecg.doctor.util.StringUtils;

public class GeTuiActivity extends FragmentActivity {
	private Fragment currentFragment;

	private PushMessage pushMessage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_getui);
		pushMessage = (PushMessage) getIntent().getSerializableExtra("getui");
		checkLoginAndRoute();
		showFragment();
	}

	private void checkLoginAndRoute() {
		if (StringUtils.isBlank(AppSettings.getInstance().getUsername()) || StringUtils.isBlank(AppSettings.getInstance().getPassword())) {
			// The "from_gettui_login" extra lets LoginActivity know it was opened from a push.
			startActivity(new Intent(GeTuiActivity.this, LoginActivity.class).putExtra("from_gettui_login", true));// 跳转登陆
			finish();
		} else if (ConfigStore.getLoginInfo() == null) {
			startActivity(new Intent(GeTuiActivity.this, LoginActivity.class).putExtra("from_gettui_login", true));// 跳转登陆
			finish();
		} else {
			if (pushMessage.getStatus() == 3) {// 随访
				// The main screen gets the follow-up time when it is non-empty, otherwise the
				// message time.
				startActivity(new Intent(GeTuiActivity.this, MainActivity.class).putExtra("key_from_getui_to_main", TextUtils.isEmpty(pushMessage.getSuiFangTime()) ? pushMessage.getTime() : pushMessage.getSuiFangTime()));
				finish();
			}
		}
	}

	private void showFragment() {
		currentFragment = switchFragment(pushMessage.getStatus());
		if (currentFragment != null) {
			// commitAllowingStateLoss lets the add go through even if finish() was already called
			// in checkLoginAndRoute.
			getSupportFragmentManager().beginTransaction().add(R.id.content_fragment, currentFragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commitAllowingStateLoss();
		}
	}

	private Fragment switchFragment(int checkId) {
		if (currentFragment != null) {
			getSupportFragmentManager().beginTransaction().remove(currentFragment);
		}
		switch (checkId) {
			case 1:
				currentFragment = new GeTuiURLFragment();
				break;
			case 2:
				currentFragment = new GeTuiTextFragment();
				break;
			// Any other status keeps the previous value, which is null on the first call, so
			// showFragment adds nothing.
			default:
				break;
		}
		return currentFragment;
	}

	public PushMessage getPushMessage() {
		return pushMessage;
	}
}
