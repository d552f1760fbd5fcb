/*
 * Drives the second screen of three flows that share one layout: recovering a password, setting a
 * new email and setting a new phone, chosen by the isSetEmail and isSetPhone extras. Taps validate
 * the input, store a request number in step and call registerCallback(this). call() reads step to
 * pick the server request and returns a task id, and completeTask reacts to that id. A get-code
 * tap runs step 10 (account check), and completeTask may then request step 11 (send code); on 103
 * the resend label and a countdown appear. In recovery mode a valid code (step 12) opens
 * ForgetPwdThirdActivity, whose result is passed back to this screen's caller.
 */
package com.calnenex.snapecg.doctor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.config.EcgApplication;
import com.calnenex.snapecg.doctor.download.HttpApi;
import com.calnenex.snapecg.doctor.download.ResponseParser;
import com.calnenex.snapecg.doctor.model.EcgReport;
import com.calnenex.snapecg.doctor.model.RecordBase;
import com.calnenex.snapecg.doctor.ui.base.BaseActivity2;
import com.calnenex.snapecg.doctor.util.EcgDataUtil;
import com.calnenex.snapecg.doctor.util.LogUtil;
import com.calnenex.snapecg.doctor.util.StringUtils;

import java.io.IOException;

import org.json.JSONException;

public class ForgetPwdSecondActivity extends BaseActivity2 implements View.OnFocusChangeListener {
    private EditText etAccount;
    private EditText etVerificationCode;
    private Button btnSubmit;
    /**
     * Filled by call() at step 10. Steps 11 and 12 and the intent to the third screen reuse it, so
     * they act on the text as it was when the code was requested, not on what the box holds now.
     */
    private String account;

    private View accountUnderline;
    private View codeUnderline;

    TextView tvResend;
    TextView tvGetCode;
    private TextView tvSentHint;
    private TextView tvTitle;

    /**
     * Countdown length in seconds. completeTask sets it to 180 for an email account and otherwise
     * keeps its current value, so after an email run a later phone run in the same screen also
     * gets 180.
     */
    int countDownSeconds = 60;

    private boolean isSetEmail = false;
    private boolean isSetPhone = false;

    // 当前请求步骤，由 call() 分发
    private int step = 10;
    final Handler handler = new ForgetPwdCountdownHandler(this);
    ForgetPwdCountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password_second);

        // Both extras default to false, which selects password recovery; every if-chain here tests
        // isSetEmail first, so when both are true the screen behaves as email mode.
        isSetEmail = getIntent().getBooleanExtra("isSetEmail", false);
        isSetPhone = getIntent().getBooleanExtra("isSetPhone", false);

        tvTitle = (TextView) findViewById(R.id.tv_title_middle);

        accountUnderline = findViewById(R.id.view_forgetpwd_2_underline);
        etAccount = (EditText) findViewById(R.id.et_forgetpwd_2_phone);
        etAccount.setOnFocusChangeListener(this);

        codeUnderline = findViewById(R.id.view_forgetpwd_2_verification_code_underline);
        etVerificationCode = (EditText) findViewById(R.id.et_forgetpwd_2_verification_code);
        etVerificationCode.setOnFocusChangeListener(this);

        btnSubmit = (Button) findViewById(R.id.btn_forgetpwd_2);
        btnSubmit.setOnClickListener(this);

        tvGetCode = (TextView) findViewById(R.id.tv_forgetpwd_2_get_verification_code);
        tvGetCode.setOnClickListener(this);
        tvResend = (TextView) findViewById(R.id.tv_forgetpwd_2_resend);
        tvSentHint = (TextView) findViewById(R.id.tv_forgetpwd_2_sent_hint);

        if(isSetEmail){
            initTitleBar(R.string.action_bar_reset_email_second,-1);
            tvTitle.setText(R.string.onekeysave_email_address);
            etAccount.setHint(R.string.hint_set_email_address);
        }else if(isSetPhone){
            initTitleBar(R.string.action_bar_reset_pone_second,-1);
            tvTitle.setText(R.string.onekeysave_phone);
            etAccount.setHint(R.string.hint_set_phone);
        }else{
            initTitleBar(R.string.action_bar_find_pwd_second,-1);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        case R.id.tv_forgetpwd_2_get_verification_code:
            // This local shadows the account field; the field itself is only assigned in call().
            String account = etAccount.getText().toString().trim();
            if (TextUtils.isEmpty(account)) {
                showToast(R.string.enter_phone_or_email);
                return;
            }

            // Accepts both kinds of account. The mode checks below narrow it further, for example
            // a valid phone number is refused in email mode by isEmail.
            if(!StringUtils.isPhoneOrEmail(account)){
                showToast(R.string.error_phone_email_format);
                return;
            }

            if(isSetEmail){
                EcgReport config = EcgApplication.getConfig();
                if (config == null) {
                    showToast(R.string.error_not_login);
                    return;
                }

                if (!StringUtils.isEmail(account)) {
                    showToast(R.string.error_phone_email_format);
                    return;
                }

                // Refuses the address already stored in the logged-in config, so no request is
                // started for an unchanged email.
                if (account != null && account.equals(config.getEmail())) {
                    showToast(R.string.same_with_previous_email);
                    return;
                }

            }else if(isSetPhone){
                EcgReport config = EcgApplication.getConfig();
                if (config == null) {
                    showToast(R.string.error_not_login);
                    return;
                }

                // Rejecting anything isEmail accepts leaves only phone-like input in phone mode.
                if (!StringUtils.isPhoneOrEmail(account) || StringUtils.isEmail(account)) {
                    showToast(R.string.error_phone_email_format);
                    return;
                }

                if (account != null && account.equals(config.getPhone())) {
                    showToast(R.string.same_with_previous_phone);
                    return;
                }
            }

            // Every get-code tap starts at the existence check; step 11 (sending the code) is set
            // only in completeTask, after that check answers.
            step = 10;
            progressDialog.show();
            registerCallback(this);
            break;

        case R.id.btn_forgetpwd_2:
            // The code is trimmed before counting, so "123456 " passes while "12345" shows the
            // error; exactly six characters are required and they are not checked for digits.
            int et2Length = etVerificationCode.getText().toString().trim().length();
            if (et2Length != 6) {
                showToast(R.string.error_verification_code);
                return;
            }

            progressDialog.show();

            // The step chosen here decides what call() sends; in recovery mode step 12 validates
            // the code with the server.
            if(isSetEmail){
                step = 18;
            }else if(isSetPhone){
                step = 19;
            }else{
                step = 12;// 重置密码验证是否有效接口
            }

            registerCallback(this);
            break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The timer stays null until completeTask has received 103, so this check covers a screen
        // closed before any code was sent.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1021 is the third screen; when it returns 1024 this screen reports the same code
        // to its own caller and closes, so the flow unwinds together.
        if (requestCode == 1021 && resultCode == 1024) {
            setResult(1024);
            finish();
        }else if(requestCode == 1022 && resultCode == 1023){
            setResult(1023);
            finish();
        }
    }

    @Override
    public void completeTask(int taskId) {
        // The progress dialog is dismissed before any branch, including ids that match no case.
        dismissProgress();
        switch (taskId) {
            // 101 and 102 come from step 10. In recovery mode 101 chains straight into sending the
            // code, while email and phone modes treat it as a clash with an existing account.
            case 101:
                if(isSetEmail){
                    showToast(R.string.same_with_previous_email);
                }else if(isSetPhone){
                    showToast(R.string.same_with_previous_phone);
                }else{
                    step = 11;
                    registerCallback(this);
                }
                break;

            // The reverse of 101: email and phone modes go on to send the code, while recovery
            // mode stops with the not-registered toast.
            case 102:
                if(isSetEmail){
                    step = 11;
                    registerCallback(this);
                }else if(isSetPhone){
                    step = 11;
                    registerCallback(this);
                }else{
                    showToast(R.string.error_not_registed_user);
                }

                break;

            case 103:
                // Uses the account field from step 10 rather than the current text box.
                tvSentHint.setText(String.format(getString(R.string.forgetpwd_2_sent_hint_formatted), account));
                tvGetCode.setVisibility(View.GONE);
                tvResend.setVisibility(View.VISIBLE);
                btnSubmit.setEnabled(true);

                // For an email, 180 s gives a timer of 180000 ms ticking every 1000 ms; for a
                // phone the 60 s default gives 60000 ms.
                countDownSeconds = StringUtils.isEmail(account) ? 180 : countDownSeconds;
                countDownTimer = new ForgetPwdCountDownTimer(this, countDownSeconds * 1000, 1000L);
                countDownTimer.start();
                break;

            case 104:
                showToast(R.string.error_password);
                break;

            case 105:
                // Passes the account and the trimmed code on; request code 1021 is the one
                // onActivityResult watches for.
                Intent intent = new Intent(this, ForgetPwdThirdActivity.class);
                intent.putExtra("account", account);
                intent.putExtra("verificationCode", etVerificationCode.getText().toString().trim());
                startActivityForResult(intent, 1021);
                break;

            case 106:
                showToast(R.string.error_code_time_out);
                break;

            case 107:
                showToast(R.string.error_code_incorrect);
                break;

            case 108:
                showToast(R.string.error_code_unexternal);
                break;

            case 117:
                // Stores the new email in the shared config before closing with result 1017.
                EcgApplication.getConfig().setEmail(account);

                showToast(R.string.forget_pwd_success);

                setResult(1017);
                finish();
                break;

            case 118:
                showToast(R.string.set_email_fail);
                break;

            case 119:
                // Phone and login account are updated together; the screen closes with 1019 only
                // in phone mode and otherwise stays open.
                EcgApplication.getConfig().setPhone(account);//同时更新登陆账号
                EcgApplication.getConfig().setAccount(account);
                if(isSetPhone){
                    showToast(R.string.set_phone_succcess);
                    setResult(1019);
                    finish();
                }
                break;

            case 120:
                showToast(R.string.set_phone_fail);
                break;

            case 149:
                showToast(R.string.error_network);
                break;

            case 150:
                showToast(R.string.error_data);
                break;
        }
    }

    @Override
    public int call() throws IOException, JSONException {
        int task = 0;
        if (step == 10) {
            // The only assignment of the account field; steps 11 and 12 read it.
            account = etAccount.getText().toString().trim();

            String urlRequest = HttpApi.request("/doctor/CheckMobile/", HttpApi.checkMobileParams(account));
            LogUtil.debug("检查用户是否存在：" + urlRequest);
            RecordBase recordBase = ResponseParser.parse(urlRequest);
            // toTaskId turns the parsed reply into 102, 101 or another id; completeTask decides
            // from the mode what each means.
            task = EcgDataUtil.toTaskId(recordBase, 102, 101, null);

        } else if (step == 11) {
            String urlRequest = HttpApi.request("/doctor/sendPhoneCode/", HttpApi.sendPhoneCodeParams(account));
            LogUtil.debug("发送验证码：" + urlRequest);
            RecordBase recordBase = ResponseParser.parse(urlRequest);

            // 103 makes completeTask show the sent hint and start the resend countdown; 104 shows
            // a toast.
            task = EcgDataUtil.toTaskId(recordBase, 103, 104, null);

        } else if (step == 12) {
            // Sends the account from step 10 with the trimmed code; a 105 reply opens the third
            // screen.
            String urlRequest = HttpApi.request("/doctor/ValidateCode/", HttpApi.validateCodeParams(account, etVerificationCode.getText().toString().trim()));
            LogUtil.debug("验证验证码是否有效："+urlRequest);
            RecordBase recordBase = ResponseParser.parse(urlRequest);

            task = EcgDataUtil.toTaskId(recordBase, 105, 106, null);
        } else if (step == 18) {// 更新邮箱

        }

        return task;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Colours the underline of the focused field in the main green and turns it grey when
        // focus leaves.
        switch (v.getId()) {
        case R.id.et_forgetpwd_2_phone:
            if (hasFocus) {
                accountUnderline.setBackgroundColor(getResources().getColor(R.color.main_green));
            } else {
                accountUnderline.setBackgroundColor(getResources().getColor(R.color.grey_884));
            }
            break;

        case R.id.et_forgetpwd_2_verification_code:
            if (hasFocus) {
                codeUnderline.setBackgroundColor(getResources().getColor(R.color.main_green));
            } else {
                codeUnderline.setBackgroundColor(getResources().getColor(R.color.grey_884));
            }
            break;
        }
    }
}
