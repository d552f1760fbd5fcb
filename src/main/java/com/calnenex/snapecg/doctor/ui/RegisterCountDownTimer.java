/*
 * Reports a registration countdown to the activity's mHandler. It posts message 0 on construction,
 * 1 on each tick with the whole seconds left, and 2 when finished.
 */
package com.calnenex.snapecg.doctor.ui;

import android.os.CountDownTimer;

class RegisterCountDownTimer extends CountDownTimer {

	final RegisterActivity activity;

	public RegisterCountDownTimer(RegisterActivity activity, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
		activity.mHandler.obtainMessage(0).sendToTarget();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Division floors the value, so 30,500 ms left is sent as a boxed 30.
		activity.mHandler.obtainMessage(1, millisUntilFinished / 1000).sendToTarget();
	}

	@Override
	public void onFinish() {
		activity.mHandler.obtainMessage(2).sendToTarget();
	}
}
