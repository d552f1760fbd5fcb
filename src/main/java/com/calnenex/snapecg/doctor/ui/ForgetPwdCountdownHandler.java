/*
 * Applies the countdown timer's messages to the forgot-password views on the handler's thread.
 * Code 0 shows the starting seconds, 1 shows the remaining seconds from the message, and 2
 * restores the get-code label and hides the countdown.
 */
package com.calnenex.snapecg.doctor.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.calnenex.snapecg.doctor.R;

class ForgetPwdCountdownHandler extends Handler {

	final ForgetPwdSecondActivity activity;

	ForgetPwdCountdownHandler(ForgetPwdSecondActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			/** 启动 */
			case 0:
				// The first display comes from the activity's countDownSeconds, not from the
				// timer.
				activity.tvResend.setText(activity.countDownSeconds + "s");
				break;

			/** 倒计时中 */
			case 1:
				// msg.obj is the boxed seconds value and is appended as text, so 42 becomes "42s".
				activity.tvResend.setText(msg.obj + "s");
				break;

			/** 倒计时完毕 */
			case 2:
				activity.tvGetCode.setText(R.string.get_even);
				activity.tvGetCode.setVisibility(View.VISIBLE);
				activity.tvResend.setVisibility(View.GONE);
				// Drops the activity's reference to the finished timer.
				activity.countDownTimer = null;
				break;
		}
	}
}
