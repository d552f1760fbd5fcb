/*
 * Lets the user recover a transaction password by phone: one tap requests a code for the entered
 * number, another checks a six-character code and then opens SettingPasswordActivity. Both taps
 * set step and call registerCallback(this); call() reads step to pick the request, and
 * completeTask acts on the task id it returns.
 */
package com.calnenex.snapecg.doctor.ui;

import android.content.Intent;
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
import com.calnenex.snapecg.doctor.util.EcgDataUtil;
import com.calnenex.snapecg.doctor.util.StringUtils;

import java.io.IOException;

import org.json.JSONException;

public class ForgetTransactionPwdActivity extends BaseActivity2 {
    private EditText etPhone;
    private EditText etCode;
    private TextView tvGetCode;
    private Button btnNext;

    /**
     * Request selector read by call(): 11 sends a code and 12 validates it.
     */
    private int step;
    private String code;
    /**
     * Captured at the most recent get-code tap; the validate step reuses it even if the phone box
     * has changed since.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_transaction_password);
        onInitViews();
    }

    @Override
    protected void onInitViews() {
        initTitleBar(R.string.action_bar_find_pwd_second, -1);

        etPhone = (EditText) findViewById(R.id.et_forget_tran_pwd_phone);
        etCode = (EditText) findViewById(R.id.et_forget_tran_pwd_code);
        tvGetCode = (TextView) findViewById(R.id.tv_forgetpwd_2_get_verification_code);
        btnNext = (Button) findViewById(R.id.btn_forget_tran_pwd_next);

        tvGetCode.setOnClickListener(this);
        btnNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        case R.id.tv_forgetpwd_2_get_verification_code:
            phone = etPhone.getText().toString();
            if (!StringUtils.isPhoneOrEmail(phone)) {
                showToast(R.string.phoneerror);
                return;
            }
            // No progress dialog is shown for this request, unlike the path taken by the next
            // button.
            step = 11;
            registerCallback(this);
            break;

        case R.id.btn_forget_tran_pwd_next:
            code = etCode.getText().toString();
            // Any length other than exactly six is ignored without a message, and the code is not
            // trimmed first.
            if (code.length() == 6) {
                progressDialog.show();
                step = 12;
                registerCallback(this);
            }
            break;
        }
    }

    @Override
    public int call() throws IOException, JSONException {
        int task = 0;

        if (step == 12) {
            // 验证码错误或已过期: 106
            RecordBase recordBase = ResponseParser.parse(HttpApi.request("/doctor/ValidateCode/", HttpApi.validateCodeParams(phone, code)));
            task = EcgDataUtil.toTaskId(recordBase, 105, 106, null);
        } else if (step == 11) {
            // The reply is not read; call() returns 0 here, and completeTask has no case for 0.
            HttpApi.request("/doctor/sendPhoneCode/", HttpApi.sendPhoneCodeParams(phone));
        }

        return task;
    }

    @Override
    public void completeTask(int taskId) {
        dismissProgress();
        switch (taskId) {
        case 105:
            // The next screen gets no extras; finish() removes this screen so going back does not
            // return to it.
            startActivity(new Intent(this, SettingPasswordActivity.class));
            finish();
            break;
        case 106:
            showToast(R.string.verification_code_error);
            break;
        }
    }
}
