/*
 * Finishes login with the Hyphenate chat service on behalf of LoginActivity. On success it pushes
 * the doctor's nickname, avatar and IM user name into the chat layer. It then saves the doctor
 * info, account, password and user id, opens MainActivity and closes the login screen. On error it
 * dismisses the loading dialog and, if isFirstShow is still set, posts a failure toast to the UI
 * thread.
 */
package com.calnenex.snapecg.doctor.ui;

import android.content.Intent;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.calnenex.snapecg.doctor.chat.ChatHelper;
import com.calnenex.snapecg.doctor.config.EcgApplication;

class LoginEmCallback implements EMCallBack {
    final LoginActivity activity;

    LoginEmCallback(LoginActivity activity) {
        this.activity = activity;
    }

    // 环信登录成功
    @Override
    public void onSuccess() {
        // Dismissal is skipped while the activity is finishing, because its window may already be
        // gone.
        if (!activity.isFinishing()) {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
        }
        EMClient.getInstance().updateCurrentUserNick(activity.doctorInfo.getNickName());
        ChatHelper.getInstance().getUserProfileManager().setCurrentUser(activity.doctorInfo.getNickName(), activity.doctorInfo.getAvatar());
        ChatHelper.getInstance().setCurrentUserName(activity.doctorInfo.getImUserName());
        // 保存用户信息
        EcgApplication.saveDoctorInfo(activity.doctorInfo);
        activity.appConfig.saveCredentials(activity.account, activity.savedPassword);// 保存账号、密码
        activity.appConfig.setUserId(activity.doctorInfo.getUserId());// 保存userId
        // 跳转到主界面
        activity.startActivity(new Intent(activity, MainActivity.class).putExtra("isFromLogin", true).putExtra(
                "from_gettui_login", activity.fromGetui));
        // Finishing the login screen removes it from the back stack, so back from MainActivity
        // does not return to it.
        activity.finish();
    }

    // 环信登录进度
    @Override
    public void onProgress(int progress, String status) {
    }

    // 环信登录出错
    @Override
    public void onError(int code, String message) {
        activity.loadingDialog.dismiss();
        if (activity.isFirstShow) {
            // The toast goes through runOnUiThread because UI work must happen on the UI thread.
            activity.runOnUiThread(new LoginErrorRunnable(this));
        }
    }
}
