/*
 * Runs on the UI thread for LoginEmCallback. It dismisses the loading dialog again and shows the
 * chat-login failure toast through the callback's activity.
 */
package com.calnenex.snapecg.doctor.ui;

import com.calnenex.snapecg.doctor.R;

class LoginErrorRunnable implements Runnable {
    final LoginEmCallback callback;

    LoginErrorRunnable(LoginEmCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.loadingDialog.dismiss();
        callback.activity.showToast(R.string.act_login_emchat_login_failed);
    }
}
