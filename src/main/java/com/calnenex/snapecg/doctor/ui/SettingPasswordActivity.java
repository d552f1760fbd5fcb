/*
 * Sets a six-digit PIN on an on-screen keypad; the PIN must be entered twice. Each press in
 * onClick appends or deletes one digit, updates the dot count in the input box and passes the
 * string to onPasswordComplete. The first full entry is kept in passwordTemp and the box is
 * cleared. A matching second entry shows the progress dialog and registers this activity; its call
 * waits two seconds and returns 173, which completeTask handles by opening the withdrawal screen.
 * A mismatch starts over from the first entry.
 */
package com.calnenex.snapecg.doctor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.ui.base.BaseActivity2;
import com.calnenex.snapecg.doctor.ui.widget.view.PasswordInputBoxView;
import com.calnenex.snapecg.doctor.util.StringUtils;

public class SettingPasswordActivity extends BaseActivity2 {

	private PasswordInputBoxView passwordInputBoxView;
	private Button btnPasswordOne, btnPasswordTwo, btnPasswordThree, btnPasswordFour, btnPasswordFive, btnPasswordSix, btnPasswordSeven, btnPasswordEight, btnPasswordNine, btnPasswordZero;
	private ImageButton btnPasswordClear;
	private TextView tvVerityDescription;

	/**
	 * The first six-digit entry, which the second entry is compared against.
	 */
	private String passwordTemp;
	private String passwordInput = "";

	/**
	 * False while collecting the first entry, true while collecting the confirmation.
	 */
	private boolean isInput = false;
	private int typePassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_password);
		onInitViews();
	}

	@Override
	protected void onInitViews() {
		super.onInitViews();

		// 1 shows the trade-code title and 2 sets no title. Any other value, including the default
		// 0, shows the reset-password title.
		typePassword = getIntent().getIntExtra("password", 0);
		if (typePassword == 1) {
			setTitleBar(R.string.balance_set_trade_code, -1);
		} else if (typePassword == 2) {

		} else {
			setTitleBar(R.string.user_reset_passwordlable, -1);
		}

		tvVerityDescription = (TextView) findViewById(R.id.tv_verity);

		passwordInputBoxView = (PasswordInputBoxView) findViewById(R.id.password_input);
		passwordInputBoxView.setOnClickListener(this);
		btnPasswordOne = (Button) findViewById(R.id.btn_password_num_one);
		btnPasswordSix = (Button) findViewById(R.id.btn_password_num_six);
		btnPasswordThree = (Button) findViewById(R.id.btn_password_num_three);
		btnPasswordTwo = (Button) findViewById(R.id.btn_password_num_two);
		btnPasswordFour = (Button) findViewById(R.id.btn_password_num_four);
		btnPasswordFive = (Button) findViewById(R.id.btn_password_num_five);
		btnPasswordNine = (Button) findViewById(R.id.btn_password_num_nine);
		btnPasswordEight = (Button) findViewById(R.id.btn_password_num_eight);
		btnPasswordSeven = (Button) findViewById(R.id.btn_password_num_seven);
		btnPasswordClear = (ImageButton) findViewById(R.id.btn_password_clear);
		btnPasswordZero = (Button) findViewById(R.id.btn_password_zero);

		btnPasswordOne.setOnClickListener(this);
		btnPasswordTwo.setOnClickListener(this);
		btnPasswordThree.setOnClickListener(this);
		btnPasswordFour.setOnClickListener(this);
		btnPasswordFive.setOnClickListener(this);
		btnPasswordSix.setOnClickListener(this);
		btnPasswordSeven.setOnClickListener(this);
		btnPasswordEight.setOnClickListener(this);
		btnPasswordNine.setOnClickListener(this);
		btnPasswordZero.setOnClickListener(this);
		btnPasswordClear.setOnClickListener(this);

		tvVerityDescription.setText(R.string.set_balance_verity_description);

	}

	@Override
	public void onClick(View v) {

		super.onClick(v);

		switch (v.getId()) {
		case R.id.btn_password_zero:
			// Digits are appended as text. Nothing here caps the length; it is only checked
			// against exactly six characters.
			passwordInput = passwordInput + "0";
			break;
		case R.id.btn_password_num_one:
			passwordInput = passwordInput + "1";
			break;
		case R.id.btn_password_num_two:
			passwordInput = passwordInput + "2";
			break;
		case R.id.btn_password_num_three:
			passwordInput = passwordInput + "3";
			break;
		case R.id.btn_password_num_four:
			passwordInput = passwordInput + "4";
			break;
		case R.id.btn_password_num_five:
			passwordInput = passwordInput + "5";
			break;
		case R.id.btn_password_num_six:
			passwordInput = passwordInput + "6";
			break;
		case R.id.btn_password_num_seven:
			passwordInput = passwordInput + "7";
			break;
		case R.id.btn_password_num_eight:
			passwordInput = passwordInput + "8";
			break;
		case R.id.btn_password_num_nine:
			passwordInput = passwordInput + "9";
			break;
		case R.id.btn_password_clear:

			passwordInput = StringUtils.deleteLastChar(passwordInput);
			break;
		default:
			break;
		}

		// Runs after every click, including the clear key and the input box, so the dot count
		// always follows the string length.
		passwordInputBoxView.setPasswordLength(passwordInput.length());

		onPasswordComplete(passwordInput);

	}

	private void onPasswordComplete(String input) {

		// Only an exact length of 6 triggers this. For example, 123456 then 123456 reaches the
		// match branch, while 123456 then 123457 shows the failure toast and clears both entries.
		if (input.length() == 6) {
			if (isInput) {
				if (passwordInput.equals(passwordTemp)) {

					// On a match, passwordInput stays at six digits while the task runs.
					progressDialog.show();
					registerCallback(this);

				} else {
					showToast(R.string.set_stopcode_fail);
					isInput = false;
					passwordInput = "";
					passwordInputBoxView.setPasswordLength(passwordInput.length());
					tvVerityDescription.setText(R.string.set_balance_verity_description);
				}

			} else {
				passwordTemp = passwordInput;
				passwordInput = "";
				isInput = true;
				passwordInputBoxView.setPasswordLength(passwordInput.length());
				tvVerityDescription.setText(R.string.anew_set_balance_verity_description);
				showToast(R.string.verity_code);
			}

		}

	}

	@Override
	public int call() throws InterruptedException {
		// Waits two seconds, then returns 173, the only id that completeTask acts on.
		Thread.sleep(2000);
		return 173;
	}

	@Override
	public void completeTask(int taskId) {

		// The progress dialog is dismissed for every task id before the switch.
		dismissProgress();

		switch (taskId) {
		case 173:
			showToast(R.string.rescode_success);
			startActivity(new Intent(this, WithdrawCashActivity.class));
			finish();
			break;
		default:
			break;
		}
	}
}
