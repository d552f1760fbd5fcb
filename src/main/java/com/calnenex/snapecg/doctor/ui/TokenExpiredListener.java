/*
 * Handles LoginActivity's dialog for either button. It clears stored credentials through
 * appConfig, empties the cached password and blanks the password field.
 */
package com.calnenex.snapecg.doctor.ui;

import android.content.DialogInterface;

class TokenExpiredListener implements DialogInterface.OnClickListener {
    final LoginActivity activity;

    TokenExpiredListener(LoginActivity activity) {
        this.activity = activity;
    }

    // 登录已过期：清除保存的密码，重新输入
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.appConfig.clearCredentials();
        activity.savedPassword = "";
        activity.passwordInput.setText("");
    }
}
