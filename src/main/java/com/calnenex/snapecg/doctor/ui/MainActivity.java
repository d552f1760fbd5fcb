package com.calnenex.snapecg.doctor.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.List;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.fragment.ContactsFragment;
import com.calnenex.snapecg.doctor.fragment.MainFragment;
import com.calnenex.snapecg.doctor.fragment.MineFragment;
import com.calnenex.snapecg.doctor.fragment.PatientFragment;
import com.calnenex.snapecg.doctor.fragment.SquareFragment;
import com.calnenex.snapecg.doctor.ui.widget.ConfirmDialog;
import com.calnenex.snapecg.doctor.util.StringUtils;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.calnenex.snapecg.doctor.receiver.GeTuiReceiver;
import com.umeng.analytics.MobclickAgent;

/**
 * 主界面：底部 RadioGroup 切换 fragment_container 中的各个页面。
 */
public class MainActivity extends FragmentActivity implements RadioGroup.OnCheckedChangeListener {

	/**
	 * Follow-up cursor handed over by a push (extra "key_from_getui_to_main").
	 */
	public static String pushMessageKey = "";

	private static TextView messageBadge;

	private Fragment currentFragment;

	private final BroadcastReceiver pushReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			runOnUiThread(new MainCheckRunnable(MainActivity.this));
			// A follow-up push: the follow-up list loads the new records.
			SquareFragment square = (SquareFragment) tab(R.id.rb_square);
			if (square != null) {
				square.refreshFollowUp();
			}
		}
	};

	// New chat messages refresh the conversation list and the Contacts tab's customer-service badge.
	private final EMMessageListener messageListener = new EMMessageListener() {
		@Override
		public void onMessageReceived(List<EMMessage> messages) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					PatientFragment consult = (PatientFragment) tab(R.id.rb_consult);
					if (consult != null && consult.getMessageFragment() != null) {
						consult.getMessageFragment().requestRefresh();
					}
					ContactsFragment contacts = (ContactsFragment) tab(R.id.rb_contacts);
					if (contacts != null) {
						contacts.refreshUnread();
					}
				}
			});
		}
	};

	// Signed in on another device: the notice, then back to the sign-in screen.
	private final EMConnectionListener connectionListener = new EMConnectionListener() {
		@Override
		public void onConnected() {
		}

		@Override
		public void onDisconnected(int error) {
			if (error != EMError.USER_LOGIN_ANOTHER_DEVICE) {
				return;
			}
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ConfirmDialog dialog = new ConfirmDialog(MainActivity.this, R.string.connect_conflict, true);
					dialog.setListener(new MainLogoutListener(MainActivity.this, dialog));
					dialog.show();
				}
			});
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Finished with the other screens on signing out or a forced update.
		StringUtils.addActivity(this);
		messageBadge = (TextView) findViewById(R.id.tv_tip_message);
		registerReceiver(pushReceiver, new IntentFilter("com.calnenex.snapecg.doctor.getgetui"));
		EMClient.getInstance().chatManager().addMessageListener(messageListener);
		EMClient.getInstance().addConnectionListener(connectionListener);
		RadioGroup tabs = (RadioGroup) findViewById(R.id.main_bottom);
		tabs.setOnCheckedChangeListener(this);
		tabs.check(R.id.rb_mine);
		// The Patients tab stores the doctor's patients, whom the Consults tab's conversations are
		// matched with: it is created, hidden, from the start.
		Fragment contacts = createFragment(R.id.rb_contacts);
		getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, contacts, String.valueOf(R.id.rb_contacts))
				.hide(contacts).commitNowAllowingStateLoss();
		openFromPush(getIntent());
		refreshMessageBadge();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		openFromPush(intent);
	}

	/**
	 * A follow-up push (its cursor in "key_from_getui_to_main"), or a sign-in that a push asked
	 * for ("from_gettui_login"), opens the follow-up tab.
	 */
	private void openFromPush(Intent intent) {
		String key = intent.getStringExtra("key_from_getui_to_main");
		if (key != null) {
			pushMessageKey = key;
		}
		if (key != null || intent.getBooleanExtra("from_gettui_login", false)) {
			((RadioGroup) findViewById(R.id.main_bottom)).check(R.id.rb_square);
			// Once the tab's pages are laid out, the push's time filters the list once.
			findViewById(R.id.main_bottom).post(new Runnable() {
				@Override
				public void run() {
					((SquareFragment) tab(R.id.rb_square)).refreshFollowUp();
					pushMessageKey = "";
				}
			});
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		Fragment fragment = tab(checkedId);
		if (fragment == null) {
			fragment = createFragment(checkedId);
		}
		if (fragment == null || fragment == currentFragment) {
			return;
		}
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		if (currentFragment != null) {
			transaction.hide(currentFragment);
		}
		if (fragment.isAdded()) {
			transaction.show(fragment);
			if (fragment instanceof PatientFragment) {
				((PatientFragment) fragment).refreshMessages();
			}
		} else {
			transaction.add(R.id.fragment_container, fragment, String.valueOf(checkedId));
		}
		// Now, so that the next lookup of the tab finds it however often the listener fires.
		transaction.commitNowAllowingStateLoss();
		currentFragment = fragment;
	}

	/** The tab's fragment once it has been shown, or null. */
	private Fragment tab(int checkedId) {
		return getSupportFragmentManager().findFragmentByTag(String.valueOf(checkedId));
	}

	private Fragment createFragment(int checkedId) {
		switch (checkedId) {
			case R.id.rb_main:
				return new MainFragment();
			case R.id.rb_consult:
				return new PatientFragment();
			case R.id.rb_contacts:
				return new ContactsFragment();
			case R.id.rb_square:
				return new SquareFragment();
			case R.id.rb_mine:
				return new MineFragment();
			default:
				return null;
		}
	}

	/**
	 * Shows the follow-up push count (GeTuiReceiver.pushCount) on the tab badge.
	 */
	public static void refreshMessageBadge() {
		if (messageBadge != null) {
			messageBadge.setText(String.valueOf(GeTuiReceiver.pushCount));
			messageBadge.setVisibility(GeTuiReceiver.pushCount > 0 ? View.VISIBLE : View.GONE);
		}
	}

	public void clearMessageBadge() {
		GeTuiReceiver.pushCount = 0;
		refreshMessageBadge();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		StringUtils.removeActivity(this);
		unregisterReceiver(pushReceiver);
		EMClient.getInstance().chatManager().removeMessageListener(messageListener);
		EMClient.getInstance().removeConnectionListener(connectionListener);
		super.onDestroy();
	}
}
