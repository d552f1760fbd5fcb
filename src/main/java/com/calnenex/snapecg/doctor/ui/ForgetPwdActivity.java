/*
 * Runs a two-request account check in one of three modes chosen by intent extras: forgotten
 * password, setting a new email ("isSetEmail"), or setting a new phone ("isSetPhone"). The Next
 * button validates the input and starts step 10, which asks /doctor/CheckMobile/ whether the
 * account exists. completeTask then decides, per mode, whether to stop or move to step 11, which
 * asks /doctor/sendPhoneCode/ to send a code. A 103 result opens ForgetPwdSecondActivity with the
 * account and mode, and its result codes decide whether this screen closes too. The step field
 * tells call() which request to make.
 */
package com.calnenex.snapecg.doctor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.download.HttpApi;
import com.calnenex.snapecg.doctor.download.ResponseParser;
import com.calnenex.snapecg.doctor.config.EcgApplication;
import com.calnenex.snapecg.doctor.model.EcgReport;
import com.calnenex.snapecg.doctor.model.RecordBase;
import com.calnenex.snapecg.doctor.ui.base.BaseActivity2;
import com.calnenex.snapecg.doctor.util.EcgDataUtil;
import com.calnenex.snapecg.doctor.util.LogUtil;
import com.calnenex.snapecg.doctor.util.StringUtils;

import java.io.IOException;

import org.json.JSONException;

/**
 * 电话验证页面-忘记密码
 */
@Deprecated
public class ForgetPwdActivity extends BaseActivity2 implements View.OnFocusChangeListener {

    private Button nextButton;
    private EditText accountEdit;
    private TextView hintText;
    private View underline;
    /**
     * Both flags are set once from the intent in onCreate; setEmail takes precedence if both
     * extras are true.
     */
    private boolean setEmail = false, setPhone = false;
    // 10: check whether the account exists, 11: send the verification code
    private int step = 10;

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_forget_pwd);

        nextButton = (Button) findViewById(R.id.bt_next);
        nextButton.setOnClickListener(this);

        underline = findViewById(R.id.v_underline);
        hintText = (TextView) findViewById(R.id.tv_forget_hint);

        accountEdit = (EditText) findViewById(R.id.et_account);
        accountEdit.setOnFocusChangeListener(this);

        setEmail = getIntent().getBooleanExtra("isSetEmail", false);
        setPhone = getIntent().getBooleanExtra("isSetPhone", false);
        // The hint label and input hint are replaced only in the two set modes; forgotten-password
        // mode leaves them untouched.
        if (setEmail) {
            initTitleBar(R.string.set_email, -1);
            hintText.setText(R.string.edit_email);
            accountEdit.setHint(R.string.email_hint);
        } else if (setPhone) {
            initTitleBar(R.string.set_phone, -1);
            hintText.setText(R.string.set_phone_hint);
            accountEdit.setHint(R.string.phone_hint);
        } else {
            initTitleBar(R.string.forget_password, -1);
        }
    }

    @Override
    public void onClick(View paramView) {
        super.onClick(paramView);
        switch (paramView.getId()) {
            case R.id.bt_next:
                String account = accountEdit.getText().toString().trim();
                if (TextUtils.isEmpty(account)) {
                    showToast(R.string.input_account);
                    return;
                } else if (!StringUtils.isValidAccount(account)) {
                    showToast(R.string.invalid_account);
                    return;
                } else if (setEmail) {
                    EcgReport doctor = EcgApplication.getConfig();
                    if (doctor == null) {
                        showToast(R.string.info_uncompleted);
                        return;
                    }
                    if (!StringUtils.isValidEmail(account)) {
                        showToast(R.string.invalid_account);
                        return;
                    } else if (account != null && account.equals(doctor.getRhythm())) {
                        showToast(R.string.same_email);
                        return;
                    }
                } else if (setPhone) {
                    EcgReport doctor = EcgApplication.getConfig();
                    if (doctor == null) {
                        showToast(R.string.info_uncompleted);
                        return;
                    }
                    if (!StringUtils.isValidAccount(account)) {
                        showToast(R.string.invalid_account);
                        return;
                    } else if (account != null && account.equals(doctor.getAxis())) {
                        showToast(R.string.same_phone_forget);
                        return;
                    }
                }
                // Reset on every press so a retry always starts again from the existence check,
                // even after an earlier run reached step 11.
                step = 10;
                progressDialog.show();
                registerCallback(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int paramInt1, int paramInt2,
                                    Intent paramIntent) {
        super.onActivityResult(paramInt1, paramInt2, paramIntent);
        // Only results of the 1020 request are handled: 1024 just closes, while 1017 and 1019 are
        // passed on to this screen's caller before closing.
        if ((paramInt1 == 1020) && (paramInt2 == 1024)) {
            finish();
        }
        if ((paramInt1 == 1020) && (paramInt2 == 1017)) {
            setResult(1017);
            finish();
        }
        if ((paramInt1 == 1020) && (paramInt2 == 1019)) {
            setResult(1019);
            finish();
        }
    }

    @Override
    public void completeTask(int paramInt) {
        // Re-enables, on every result, the button that prepare() disabled.
        nextButton.setEnabled(true);
        dismissProgress();
        switch (paramInt) {
            // The modes read 101 and 102 in opposite ways. In forgotten-password mode, 101 leads
            // on to sending the code; in the set modes it ends with a "same" toast. 102 leads on
            // in the set modes, and in forgotten-password mode it means the account is not
            // registered.
            case 101: {
                if (setEmail) {
                    showToast(R.string.same_email);
                    return;
                } else if (setPhone) {
                    showToast(R.string.same_phone_forget);
                    return;
                }
                step = 11;
                // Starts step 11 straight from the step-10 result, without another tap.
                registerCallback(this);
            }
            break;
            case 102:
                if (setEmail) {
                    step = 11;
                    registerCallback(this);
                    return;
                } else if (setPhone) {
                    step = 11;
                    registerCallback(this);
                    return;
                }
                showToast(R.string.error_not_registed_user);
                break;
            case 103: {
                // The account is read again from the field and trimmed the same way, so it matches
                // what call() sent.
                startActivityForResult(
                        new Intent(ForgetPwdActivity.this,
                                ForgetPwdSecondActivity.class)
                                .putExtra("account",
                                        accountEdit.getText().toString().trim())
                                .putExtra("isSetEmail", setEmail)
                                .putExtra("isSetPhone", setPhone),
                        1020);
            }
            break;
            case 104:
                showToast(R.string.captche_error);
                break;
            case 149:
                showToast(R.string.send_msg_limit);
                break;
            case 150:
                showToast(R.string.send_mail_limit);
                break;
            default:
                break;
        }
    }

    @Override
    public void prepare() {
        nextButton.setEnabled(false);
    }

    @Override
    public int call() throws IOException, JSONException {
        int result = 0;
        // Any step other than 10 or 11 makes no request and returns 0, which completeTask ignores
        // through its default branch.
        if (this.step == 10) {
            String json = HttpApi.postApi("/doctor/CheckMobile/",
                    HttpApi.mobileParams(accountEdit.getText().toString().trim()));
            LogUtil.logInfo("检查用户是否存在：" + json);
            RecordBase recordBase = ResponseParser.parseApiResult(json);
            // The codes 102 and 101 passed here are what completeTask branches on per mode;
            // swapping them would invert the flow of every mode.
            result = EcgDataUtil.resolveMappedValue(recordBase,
                    102,
                    101, null);
        } else if (this.step == 11) {
            String json = HttpApi.postApi("/doctor/sendPhoneCode/",
                    HttpApi.phoneParams(accountEdit.getText().toString().trim()));
            LogUtil.logInfo("发送验证码：" + json);
            RecordBase recordBase = ResponseParser.parseApiResult(json);
            result = EcgDataUtil.resolveMappedValue(recordBase,
                    103,
                    104, null);
        }
        return result;
    }

    @Override
    public void onFocusChange(View paramView, boolean isFocus) {
        switch (paramView.getId()) {
            case R.id.et_account:
                // The underline turns sky blue while the account field has focus and returns to
                // the divider colour when focus leaves.
                if (isFocus)
                    underline.setBackgroundColor(getResources().getColor(
                            R.color.skyblue));
                else {
                    underline.setBackgroundColor(getResources().getColor(
                            R.color.divide_line));
                }
                break;
        }
    }

}
