/*
 * Hosts a CustomServiceFragment that receives this activity's intent extras, and keeps a static
 * reference to the live instance. A new intent with a different "userId" restarts the screen with
 * that intent; one with the same id is passed on unchanged.
 */
package com.calnenex.snapecg.doctor.ui;

import android.content.Intent;
import android.os.Bundle;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.chat.ui.BaseActivity;
import com.calnenex.snapecg.doctor.fragment.CustomServiceFragment;

public class CustomServiceActivity extends BaseActivity {

	private CustomServiceFragment fragment;
	/**
	 * Cleared in onDestroy only if it still points at this instance, so a newer instance is not
	 * wiped.
	 */
	public static CustomServiceActivity instance = null;
	private String userId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_custom_service);
		instance = this;
		addServiceFragment();
	}

	/**
	 * 把CustomServiceFragment加入到里面
	 */
	private void addServiceFragment() {
		// userId is only assigned here, so on creation it is always set to the fixed service id.
		if (userId == null) {
			userId = "customerService";
		}
		fragment = new CustomServiceFragment();
		fragment.setArguments(getIntent().getExtras());
		getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (instance == this) {
			instance = null;
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		String username = intent.getStringExtra("userId");
		// A missing or different "userId" extra fails this check and restarts the screen, e.g. any
		// id other than "customerService".
		if (userId.equals(username))
			super.onNewIntent(intent);
		else {
			finish();
			startActivity(intent);
		}

	}

}
