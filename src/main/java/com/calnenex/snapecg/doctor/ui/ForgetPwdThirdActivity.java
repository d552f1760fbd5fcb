/*
 * Final step of password recovery: takes the account and code passed by the previous screen,
 * collects a new password twice and posts it to the reset endpoint. onClick validates the input
 * and calls registerCallback(this). call() builds and sends the request and returns a task id,
 * which completeTask turns into the success dialog or a toast.
 */
package com.calnenex.snapecg.doctor.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.download.HttpApi;
import com.calnenex.snapecg.doctor.download.ResponseParser;
import com.calnenex.snapecg.doctor.model.RecordBase;
import com.calnenex.snapecg.doctor.ui.base.BaseActivity2;
import com.calnenex.snapecg.doctor.ui.widget.ConfirmDialog;
import com.calnenex.snapecg.doctor.util.EcgDataUtil;
import com.calnenex.snapecg.doctor.util.LogUtil;
import com.calnenex.snapecg.doctor.util.Md5Util;
import com.calnenex.snapecg.doctor.util.StringUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;

public class ForgetPwdThirdActivity extends BaseActivity2 implements View.OnFocusChangeListener {
    private EditText etNewPassword;
    private EditText etConfirmPassword;
    private Button btnConfirm;

    private View newPasswordUnderline;
    private View confirmPasswordUnderline;

    private ConfirmDialog successDialog;

    /**
     * Both are read from the intent extras that ForgetPwdSecondActivity sets, and call() sends
     * them unchanged.
     */
    private String account;
    private String verificationCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password_third);

        account = getIntent().getStringExtra("account");
        verificationCode = getIntent().getStringExtra("verificationCode");

        newPasswordUnderline = findViewById(R.id.view_forgetpwd_3_new_password_underline);
        confirmPasswordUnderline = findViewById(R.id.view_forgetpwd_3_confirm_password_underline);

        etNewPassword = (EditText) findViewById(R.id.et_forgetpwd_3_new_password);
        etNewPassword.setOnFocusChangeListener(this);
        etNewPassword.setTypeface(Typeface.SANS_SERIF);

        etConfirmPassword = (EditText) findViewById(R.id.et_forgetpwd_3_confirm_password);
        etConfirmPassword.setOnFocusChangeListener(this);
        etConfirmPassword.setTypeface(Typeface.SANS_SERIF);

        btnConfirm = (Button) findViewById(R.id.btn_comm_setting);
        btnConfirm.setOnClickListener(this);

        successDialog = new ConfirmDialog(this);
        successDialog.setContent(R.string.pwd_reset_success, R.string.text_confirm);
        successDialog.setOnConfirmListener(new ForgetPwdDialogListener(this));

        initTitleBar(R.string.action_bar_find_pwd_second, -1);

        TextView tvCharactersHint = (TextView) findViewById(R.id.tv_forgetpwd_3_characters_hint);
        final TextView tvHintNotice = (TextView) findViewById(R.id.tv_forgetpwd_3_notice);

        tvHintNotice.getViewTreeObserver().addOnGlobalLayoutListener(new ForgetPwdThirdLayoutListener(this, tvHintNotice, tvCharactersHint));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_comm_setting:
                // Unlike the code on the previous screen, the passwords are not trimmed, so spaces
                // count toward the length and the match.
                String newPassword = etNewPassword.getText().toString();
                String confirmPassword = etConfirmPassword.getText().toString();
                // The illegal-character check runs before the emptiness checks; this order decides
                // which single toast the user sees when several rules fail at once.
                if (StringUtils.hasIllegalChar(newPassword)) {
                    showToast(R.string.pwd_error);
                    return;
                }
                if (newPassword.equals("")) {
                    showToast(R.string.error_new_password);
                    return;
                }
                if (confirmPassword.equals("")) {
                    showToast(R.string.error_confirm_password);
                    return;
                }
                if (!StringUtils.isPasswordLengthValid(newPassword)) {
                    showToast(R.string.error_password_length);
                    return;
                }
                if (!StringUtils.isPasswordValid(newPassword)) {
                    showToast(R.string.pwd_error);
                    return;
                }
                // The match is checked last, so a password that differs from its confirmation and
                // is also too short reports the length problem first.
                if (!newPassword.equals(confirmPassword)) {
                    showToast(R.string.error_confirm_password_same);
                    return;
                }
                progressDialog.show();
                registerCallback(this);
                break;
        }
    }

    @Override
    public void completeTask(int taskId) {
        // Dismisses the progress dialog shown by onClick before reacting to the id.
        dismissProgress();
        switch (taskId) {
            case 121:
                successDialog.show();
                break;

            case 122:
                showToast(R.string.pwd_reset_fail);
                break;

            case 123:
                showToast(R.string.error_account_not_exist);
                break;
        }
    }

    @Override
    public int call() throws IOException, JSONException {
        // The reset request reuses the login parameter builder, with the new password passed
        // through Md5Util.md5; the code from the previous screen is then added under "code".
        LinkedHashMap params = HttpApi.loginParams(account, Md5Util.md5(etNewPassword.getText().toString()));
        params.put("code", verificationCode);
        String urlRequest = HttpApi.request("/doctor/ResetPwd/", params);
        LogUtil.debug("重置密码：" + urlRequest);
        RecordBase recordBase = ResponseParser.parse(urlRequest);
        // Server code 300 is mapped to 123, which completeTask shows as a missing account; 121
        // opens the success dialog and 122 shows the failure toast.
        HashMap<Integer, Integer> errorTasks = new LinkedHashMap<>();
        errorTasks.put(300, 123);

        return EcgDataUtil.toTaskId(recordBase, 121, 122, errorTasks);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Same underline handling as on the previous screen: main green while a box has focus,
        // grey once it loses it.
        switch (v.getId()) {
            case R.id.et_forgetpwd_3_new_password:
                if (hasFocus) {
                    newPasswordUnderline.setBackgroundColor(getResources().getColor(R.color.main_green));
                } else {
                    newPasswordUnderline.setBackgroundColor(getResources().getColor(R.color.grey_884));
                }
                break;

            case R.id.et_forgetpwd_3_confirm_password:
                if (hasFocus) {
                    confirmPasswordUnderline.setBackgroundColor(getResources().getColor(R.color.main_green));
                } else {
                    confirmPasswordUnderline.setBackgroundColor(getResources().getColor(R.color.grey_884));
                }
                break;
        }
    }
}
