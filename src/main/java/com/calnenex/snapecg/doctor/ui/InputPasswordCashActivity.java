/*
 * Presents a six-digit on-screen keypad in a window pinned to the bottom of the screen, for
 * entering a cash password. Each key press changes the password string and updates the dot count
 * in PasswordInputBoxView. When six digits are reached, a progress dialog opens and the activity
 * registers itself as the callback. Its call method waits two seconds and returns 171 or 172.
 * completeTask then either closes the screen (171) or clears the input so the user can retry
 * (172).
 */
package com.calnenex.snapecg.doctor.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.ui.base.BaseActivity2;
import com.calnenex.snapecg.doctor.ui.widget.view.PasswordInputBoxView;
import com.calnenex.snapecg.doctor.util.StringUtils;

public class InputPasswordCashActivity extends BaseActivity2 {

	private PasswordInputBoxView passwordBox;
	private Button btnDigit0, btnDigit1, btnDigit2, btnDigit3, btnDigit4;
	private Button btnDigit5, btnDigit6, btnDigit7, btnDigit8, btnDigit9;
	private ImageButton btnDelete;
	private ImageView btnClose;

	/**
	 * This is the only copy of the typed digits. It starts empty, and the delete key and a
	 * rejected check shorten or reset it.
	 */
	private String password = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_input_password_cash);
		onInitViews();
	}

	@Override
	protected void onInitViews() {
		// The box listens for clicks too, but its id matches no case in onClick, so a tap only
		// refreshes the dot count.
		passwordBox = (PasswordInputBoxView) findViewById(R.id.pass_box);
		passwordBox.setOnClickListener(this);
		btnDigit1 = (Button) findViewById(R.id.btn_digit_1);
		btnDigit2 = (Button) findViewById(R.id.btn_digit_2);
		btnDigit3 = (Button) findViewById(R.id.btn_digit_3);
		btnDigit4 = (Button) findViewById(R.id.btn_digit_4);
		btnDigit5 = (Button) findViewById(R.id.btn_digit_5);
		btnDigit6 = (Button) findViewById(R.id.btn_digit_6);
		btnDigit7 = (Button) findViewById(R.id.btn_digit_7);
		btnDigit8 = (Button) findViewById(R.id.btn_digit_8);
		btnDigit9 = (Button) findViewById(R.id.btn_digit_9);
		btnDigit0 = (Button) findViewById(R.id.btn_digit_0);
		btnDelete = (ImageButton) findViewById(R.id.btn_digit_delete);
		btnDigit1.setOnClickListener(this);
		btnDigit2.setOnClickListener(this);
		btnDigit3.setOnClickListener(this);
		btnDigit4.setOnClickListener(this);
		btnDigit5.setOnClickListener(this);
		btnDigit6.setOnClickListener(this);
		btnDigit7.setOnClickListener(this);
		btnDigit8.setOnClickListener(this);
		btnDigit9.setOnClickListener(this);
		btnDigit0.setOnClickListener(this);
		btnDelete.setOnClickListener(this);
		btnClose = (ImageView) findViewById(R.id.iv_close_round);
		btnClose.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_close_round:// 关闭
				finish();
				break;
			case R.id.btn_digit_0:
				password += "0";
				break;
			case R.id.btn_digit_1:
				password += "1";
				break;
			case R.id.btn_digit_2:
				password += "2";
				break;
			case R.id.btn_digit_3:
				password += "3";
				break;
			case R.id.btn_digit_4:
				password += "4";
				break;
			case R.id.btn_digit_5:
				password += "5";
				break;
			case R.id.btn_digit_6:
				password += "6";
				break;
			case R.id.btn_digit_7:
				password += "7";
				break;
			case R.id.btn_digit_8:
				password += "8";
				break;
			case R.id.btn_digit_9:
				password += "9";
				break;
			case R.id.btn_digit_delete://删除一位
				password = StringUtils.removeLastChar(password);
				break;
			default:
				break;
		}
		// This runs after every click, including close and unmatched ids, so the dots always match
		// the current length.
		passwordBox.setPasswordLength(password.length());
		checkPasswordComplete(password);
	}

	private void checkPasswordComplete(String pass) {
		// The check starts only when the length is exactly 6, so it fires once on the sixth digit
		// and not again while the length stays at 6.
		if (pass.length() == 6) {
			progressDialog.show();
			registerCallback(this);
		}
	}

	@Override
	public int call() throws InterruptedException {
		// The sleep keeps the progress dialog visible for two seconds before the result comes
		// back.
		Thread.sleep(2000);
		// simulated check: randomly accepts (171) or rejects (172) the password
		int result = (int) (Math.random() * 2) + 1;
		// The random value is mapped to the event ids completeTask handles. For example, 0.73 × 2
		// = 1.46 truncates to 1, plus 1 gives 2, which becomes 172.
		if (result == 1)
			result = 171;
		else
			result = 172;
		return result;
	}

	@Override
	public void completeTask(int eventId) {
		// The dialog is dismissed before either outcome, so it never stays open after a result.
		dismissProgress();
		switch (eventId) {
			case 171:
				finish();
				break;
			case 172:
				// Clearing the string and the box together makes the user type all six digits
				// again.
				password = "";
				passwordBox.setPasswordLength(password.length());
				break;
			default:
				break;
		}
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The window is made as wide as the display and anchored at the bottom. It has to be done
		// after attachment, when the decor view has WindowManager layout params to update.
		int sw = getWindowManager().getDefaultDisplay().getWidth();
		Window window = getWindow();
		View decorView = window.getDecorView();
		WindowManager.LayoutParams wmlp = (WindowManager.LayoutParams) decorView.getLayoutParams();
		wmlp.gravity = Gravity.BOTTOM;
		wmlp.width = sw;
		getWindowManager().updateViewLayout(decorView, wmlp);
	}
}
