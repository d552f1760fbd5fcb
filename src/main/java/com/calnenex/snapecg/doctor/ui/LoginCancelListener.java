/*
 * When the dialog is cancelled, clears isFirstShow so that LoginEmCallback.onError no longer shows
 * its failure toast.
 */
package com.calnenex.snapecg.doctor.ui;

import android.content.DialogInterface;

class LoginCancelListener implements DialogInterface.OnCancelListener {
    final LoginActivity activity;

    LoginCancelListener(LoginActivity activity) {
        this.activity = activity;
    }

    // 返回取消
    @Override
    public void onCancel(DialogInterface dialogInterface) {
        activity.isFirstShow = false;
    }
}
