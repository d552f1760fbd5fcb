/*
 * Drives the resend countdown on the second forgot-password screen. Construction posts message 0,
 * each tick posts 1 with the whole seconds left, and finishing posts 2, all to the activity's
 * handler, which updates the views.
 */
package com.calnenex.snapecg.doctor.ui;

import android.os.CountDownTimer;

class ForgetPwdCountDownTimer extends CountDownTimer {

	final ForgetPwdSecondActivity activity;

	public ForgetPwdCountDownTimer(ForgetPwdSecondActivity activity, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
		// Message 0 is posted as soon as the timer is built, before any tick arrives.
		activity.handler.obtainMessage(0).sendToTarget();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division floors the value, so 59,900 ms left is shown as 59.
		activity.handler.obtainMessage(1, millisUntilFinished / 1000).sendToTarget();
	}

	@Override
	public void onFinish() {
		activity.handler.obtainMessage(2).sendToTarget();
	}
}
