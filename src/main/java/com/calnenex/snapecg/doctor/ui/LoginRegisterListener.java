package com.calnenex.snapecg.doctor.ui;

import android.content.DialogInterface;
import android.content.Intent;

class LoginRegisterListener implements DialogInterface.OnClickListener {
    final LoginActivity activity;

    LoginRegisterListener(LoginActivity activity) {
        this.activity = activity;
    }

    // 重新注册
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only button 1 reopens the second registration step in edit mode, passing the current
        // doctorInfo.
        if (which == 1) {
            activity.startActivity(new Intent(activity, RegisterSecondActivity.class).putExtra("doctorReedit", true).putExtra(
                    "doctor", activity.doctorInfo));
        }
    }
}
