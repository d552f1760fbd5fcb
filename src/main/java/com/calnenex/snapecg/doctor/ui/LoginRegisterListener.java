/*
 * Serves LoginActivity in two ways: as a dialog listener that reopens registration for editing,
 * and as a text watcher that clears the password.
 */
package com.calnenex.snapecg.doctor.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;

class LoginRegisterListener implements DialogInterface.OnClickListener, TextWatcher {
    final LoginActivity activity;

    LoginRegisterListener(LoginActivity activity) {
        this.activity = activity;
    }

    // 重新注册
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 1) {
            // Setting doctorReedit to true and passing the current doctor info gives
            // RegisterSecondActivity the existing profile to edit.
            activity.startActivity(new Intent(activity, RegisterSecondActivity.class).putExtra("doctorReedit", true).putExtra(
                    "doctor", activity.doctorInfo));
        }
    }

    // 账号改变后清空密码
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Fires on every edit, deletions included, so any change to the watched text empties the
        // password field.
        activity.passwordInput.setText("");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
