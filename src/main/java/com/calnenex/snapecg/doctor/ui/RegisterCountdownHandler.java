/*
 * Drives the resend-code countdown on RegisterActivity. Messages 0 and 1 update the seconds label,
 * and message 2 restores the get-code button.
 */
package com.calnenex.snapecg.doctor.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.calnenex.snapecg.doctor.R;

class RegisterCountdownHandler extends Handler {
    final RegisterActivity activity;

    RegisterCountdownHandler(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:// 更新倒计时
                // Message 0 shows the activity's countdownSeconds, while message 1 shows the value
                // sent in obj: obj 42 shows "42s".
                activity.resendText.setText(activity.countdownSeconds + "s");
                break;
            case 1:// 倒计时进行中
                activity.resendText.setText(msg.obj + "s");
                break;
            case 2:// 倒计时完毕
                activity.getCodeButton.setText(R.string.act_register_get_code);
                activity.getCodeButton.setVisibility(View.VISIBLE);
                activity.resendText.setVisibility(View.GONE);
                // Clearing countdownTimer drops the activity's reference to the finished timer.
                activity.countdownTimer = null;
                break;
            default:
                break;
        }
    }
}
