/*
 * Collects a six-digit transaction password from an on-screen keypad and checks the old one before
 * moving to the screen for setting a new one. Each key press edits inputPassword, mirrors its
 * length into the dot box and, once six digits are entered, starts the check task. The check in
 * call() is simulated. completeTask then either opens SettingPasswordActivity or clears the input
 * for another try.
 */
package com.calnenex.snapecg.doctor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.ui.base.BaseActivity2;
import com.calnenex.snapecg.doctor.ui.widget.view.PasswordInputBoxView;
import com.calnenex.snapecg.doctor.util.StringUtils;

/**
 * 修改交易密码
 *
 */
public class ModifyTransactionPwdActivity extends BaseActivity2 {

	private PasswordInputBoxView passwordBox;
	private Button key1;
	private Button key2;
	private Button key3;
	private Button key4;
	private Button key5;
	private Button key6;
	private Button key7;
	private Button key8;
	private Button key9;
	private Button key0;

	private ImageButton deleteButton;

	/**
	 * Holds only digits from the keypad, and its length drives both the box display and the start
	 * of the check.
	 */
	private String inputPassword = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_transaction_password);

		onInitViews();
	}

	@Override
	protected void onInitViews() {
		super.onInitViews();

		initTitleBar(R.string.change_password, -1);
		passwordBox = (PasswordInputBoxView) findViewById(R.id.modify_tran_password);
		passwordBox.setOnClickListener(this);
		key1 = (Button) findViewById(R.id.key_1);
		key2 = (Button) findViewById(R.id.key_2);
		key3 = (Button) findViewById(R.id.key_3);
		key4 = (Button) findViewById(R.id.key_4);
		key5 = (Button) findViewById(R.id.key_5);
		key6 = (Button) findViewById(R.id.key_6);
		key7 = (Button) findViewById(R.id.key_7);
		key8 = (Button) findViewById(R.id.key_8);
		key9 = (Button) findViewById(R.id.key_9);
		key0 = (Button) findViewById(R.id.key_0);

		deleteButton = (ImageButton) findViewById(R.id.key_delete);

		key1.setOnClickListener(this);
		key2.setOnClickListener(this);
		key3.setOnClickListener(this);
		key4.setOnClickListener(this);
		key5.setOnClickListener(this);
		key6.setOnClickListener(this);
		key7.setOnClickListener(this);
		key8.setOnClickListener(this);
		key9.setOnClickListener(this);
		key0.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.key_1:
			inputPassword += "1";
			break;
		case R.id.key_2:
			inputPassword += "2";
			break;
		case R.id.key_3:
			inputPassword += "3";
			break;
		case R.id.key_4:
			inputPassword += "4";
			break;
		case R.id.key_5:
			inputPassword += "5";
			break;
		case R.id.key_6:
			inputPassword += "6";
			break;
		case R.id.key_7:
			inputPassword += "7";
			break;
		case R.id.key_8:
			inputPassword += "8";
			break;
		case R.id.key_9:
			inputPassword += "9";
			break;
		case R.id.key_0:
			inputPassword += "0";
			break;
		case R.id.key_delete:
			inputPassword = StringUtils.deleteLastChar(inputPassword);
			break;
		}
		// Runs after every click, including one on the password box itself, which has no case and
		// leaves the input unchanged.
		passwordBox.setPasswordLength(inputPassword.length());
		checkPasswordComplete(inputPassword);
	}

	private void checkPasswordComplete(String password) {
		// Only an exact length of six starts the check, so the task begins the moment the sixth
		// digit is added.
		if (password.length() == 6) {
			progressDialog.show();
			registerCallback(this);
		}
	}

	@Override
	public int call() throws InterruptedException {
		Thread.sleep(2000);

		// 随机模拟旧交易密码校验结果
		int rand = (int) (Math.random()*2) + 1;
		// Math.random()*2 lies in [0, 2), so the cast gives 0 or 1 and rand is 1 or 2 with about
		// equal chance. For example, 0.7 becomes 1.4, then 1, then rand 2, which returns 172.
		return rand == 1 ? 171 : 172;
	}

	@Override
	public void completeTask(int taskId) {
		dismissProgress();
		switch (taskId) {
		case 171:
			Intent intent = new Intent(this, SettingPasswordActivity.class);
			// The next screen receives the extra "password" set to 1.
			intent.putExtra("password", 1);
			startActivity(intent);
			finish();
			break;
		case 172:
			showToast(R.string.error_old_tran_password);
			// Clearing the input and the box lets the user type all six digits again.
			inputPassword = "";
			passwordBox.setPasswordLength(inputPassword.length());
			break;
		default:
			break;
		}
	}
}
