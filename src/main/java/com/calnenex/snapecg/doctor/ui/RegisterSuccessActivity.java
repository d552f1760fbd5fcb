/*
 * Final registration screen: it shows a success message naming the app and opens a call prompt in
 * a ConfirmDialog when the message is tapped. It leaves only with result 1010, the code that
 * RegisterActivity and RegisterSecondActivity pass back to close themselves.
 */
package com.calnenex.snapecg.doctor.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.ui.base.BaseActivity2;
import com.calnenex.snapecg.doctor.ui.widget.ConfirmDialog;

public class RegisterSuccessActivity extends BaseActivity2 {
	private Button doneButton;
	private TextView messageView;
	private ConfirmDialog successDialog;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_success);
		initTitleBar(R.string.register_success_title, -1);
		onInitViews();
	}
	@Override
	protected void onInitViews() {
		// With the title back button hidden, the screen can be left only through the done button
		// or the back key.
		backButton.setVisibility(View.GONE);
		messageView = (TextView)findViewById(R.id.success_message);
		messageView.setText(String.format(getString(R.string.success_message),getString(R.string.app_name)));
		messageView.setOnClickListener(this);
		doneButton = (Button)findViewById(R.id.login_button);
		doneButton.setOnClickListener(this);
		successDialog=new ConfirmDialog(this);
		successDialog.setContent(String.format( getString(R.string.register_success_tip),getString(R.string.app_name)),R.string.call_phone, R.string.cancel);
		successDialog.setListener(new RegisterCallPhoneListener(this));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.success_message:
			successDialog.show();
			break;
		case R.id.login_button:
			setResult(1010);
			finish();
			break;
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is routed to the done button so that it also sets 1010 and finishes; returning
			// true stops the default back handling.
			doneButton.performClick();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
