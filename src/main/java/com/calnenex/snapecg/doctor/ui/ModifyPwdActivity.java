/*
 * Lets the signed-in doctor change the login password. A tap on submit runs a fixed chain of local
 * checks and shows the message of the first one that fails. Only when all of them pass are the old
 * and new passwords replaced by their MD5 hex strings and the server call started. call() sends
 * those hashes with the doctor's report id, and completeTask saves the new hash as the stored
 * password and closes the screen on success. The focus listener only restyles each field's
 * underline and toggles the new-password hint.
 */
package com.calnenex.snapecg.doctor.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.config.AppSettings;
import com.calnenex.snapecg.doctor.config.EcgApplication;
import com.calnenex.snapecg.doctor.download.HttpApi;
import com.calnenex.snapecg.doctor.download.ResponseParser;
import com.calnenex.snapecg.doctor.model.RecordBase;
import com.calnenex.snapecg.doctor.ui.base.BaseActivity2;
import com.calnenex.snapecg.doctor.ui.widget.ConfirmDialog;
import com.calnenex.snapecg.doctor.util.EcgDataUtil;
import com.calnenex.snapecg.doctor.util.Md5Util;
import com.calnenex.snapecg.doctor.util.StringUtils;

import java.io.IOException;
import java.util.LinkedHashMap;

import org.json.JSONException;

/**
 * 修改密码
 */
public class ModifyPwdActivity extends BaseActivity2 implements OnFocusChangeListener {

    private EditText oldPwdEdit;

    private EditText newPwdEdit;

    private EditText confirmPwdEdit;

    /**
     * oldPwd and newPwd hold plain text during validation but are overwritten with MD5 hex before
     * the task starts, so call() and completeTask read the hashed values. Each submit re-reads
     * them from the edit boxes.
     */
    private String oldPwd;

    private String newPwd;

    private String confirmPwd;

    private View oldPwdLine;

    private View newPwdLine;

    private View confirmPwdLine;

    private Button submitButton;

    private AppSettings appConfig;

    /**
     * Shows each validation message; the waiting spinner is the base class's progressDialog
     * instead.
     */
    private ConfirmDialog loadingDialog;

    TextView oldPwdLabel;
    TextView newPwdLabel;
    TextView confirmPwdLabel;

    private TextView newPwdHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        initTitleBar(R.string.change_password, -1);

        onInitViews();
    }

    @Override
    protected void onInitViews() {

        oldPwdEdit = (EditText) findViewById(R.id.acc_old_pwd);
        oldPwdEdit.setTypeface(Typeface.SANS_SERIF);
        oldPwdEdit.setOnFocusChangeListener(this);

        newPwdEdit = (EditText) findViewById(R.id.acc_new_pwd);
        newPwdEdit.setTypeface(Typeface.SANS_SERIF);
        newPwdEdit.setOnFocusChangeListener(this);

        confirmPwdEdit = (EditText) findViewById(R.id.acc_new_pwd_confirm);
        confirmPwdEdit.setTypeface(Typeface.SANS_SERIF);
        confirmPwdEdit.setOnFocusChangeListener(this);

        oldPwdLine = findViewById(R.id.old_pwd_line);
        newPwdLine = findViewById(R.id.new_pwd_line);
        confirmPwdLine = findViewById(R.id.new_pwd_confirm_line);

        submitButton = (Button) findViewById(R.id.acc_submit);
        submitButton.setOnClickListener(this);

        appConfig = AppSettings.getInstance();

        loadingDialog = new ConfirmDialog(this, R.string.confirm, true);

        oldPwdLabel = (TextView) findViewById(R.id.old_pwd_label);
        newPwdLabel = (TextView) findViewById(R.id.new_pwd_label);
        confirmPwdLabel = (TextView) findViewById(R.id.new_pwd_confirm_label);
        ViewTreeObserver viewTreeObserver = confirmPwdLabel.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ModifyPwdLayoutListener(this));

        newPwdHint = (TextView) findViewById(R.id.new_pwd_hint);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.acc_submit:
                oldPwd = oldPwdEdit.getText().toString();
                newPwd = newPwdEdit.getText().toString();
                confirmPwd = confirmPwdEdit.getText().toString();
                // The emptiness checks use trimmed text, so input made only of spaces counts as
                // empty, but every later check uses the untrimmed strings.
                if (TextUtils.isEmpty(oldPwd.trim())) {
                    loadingDialog.setMessage(R.string.input_old_pwd);
                    loadingDialog.show();
                } else if (TextUtils.isEmpty(newPwd.trim())) {
                    loadingDialog.setMessage(R.string.input_new_pwd);
                    loadingDialog.show();
                } else if (TextUtils.isEmpty(confirmPwd.trim())) {
                    loadingDialog.setMessage(R.string.enter_the_new_password_again);
                    loadingDialog.show();
                } else if(StringUtils.containsIllegalChar(oldPwd) || StringUtils.containsIllegalChar(newPwd)){
                    loadingDialog.setMessage(R.string.pwd_hint_space);
                    loadingDialog.show();
                } else if (!Md5Util.toMd5Hex(oldPwd).equals(appConfig.getPassword())) {
                    loadingDialog.setMessage(R.string.old_pwd_not_correct);
                    loadingDialog.show();
                } else if (!StringUtils.isValidPasswordFormat(newPwd)) {
                    loadingDialog.setMessage(R.string.pwd_hint_length);
                    loadingDialog.show();
                } else if (!StringUtils.isPasswordLengthValid(newPwd)) {
                    // This is the only failure shown as a toast rather than in the dialog.
                    showToast(R.string.password_is_short);
                } else if (!newPwd.equals(confirmPwd)) {
                    loadingDialog.setMessage(R.string.difference_between_the_two);
                    loadingDialog.show();
                } else if (newPwd.equals(oldPwd)) {
                    loadingDialog.setMessage(R.string.new_pwd_is_equals);
                    loadingDialog.show();
                } else {
                    // Hashing has to happen before registerCallback, because call() sends these
                    // fields exactly as they are.
                    oldPwd = Md5Util.toMd5Hex(oldPwd);
                    newPwd = Md5Util.toMd5Hex(newPwd);
                    progressDialog.show();
                    registerCallback(this);
                }
                break;
        }
    }

    @Override
    public int call() throws IOException, JSONException {
        RecordBase result = ResponseParser
                .parseApiResult(HttpApi.postApi("/doctor/editpwd/",
                        HttpApi.changePasswordParams(EcgApplication.getConfig().getReportId(), oldPwd, newPwd)));
        // 121 and 122 are the success and failure codes completeTask handles. The map pairs 300
        // with 123, which completeTask reports as the new password equalling the old one.
        LinkedHashMap<Integer, Integer> map = new LinkedHashMap<Integer, Integer>();
        map.put(300, 123);
        return EcgDataUtil.resolveMappedValue(result, 121, 122, map);
    }

    @Override
    public void completeTask(int taskId) {
        // The spinner is dismissed for every code, including ones the switch ignores.
        dismissProgress();
        switch (taskId) {
            case 121:
                showToast(R.string.change_success);
                // newPwd is already the MD5 hex string here, which keeps the saved password in the
                // same form the old-password check compares against.
                appConfig.saveCredentials(appConfig.getUsername(), newPwd);
                finish();
                break;
            case 122:
                showToast(R.string.change_fail);
                break;
            case 123:
                showToast(R.string.new_pwd_is_equals);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // A field gaining focus turns its underline gold, and losing focus restores the line
        // colour. The new-password hint is visible only while that field is focused.
        switch (v.getId()) {
            case R.id.acc_old_pwd:
                if (hasFocus) {
                    oldPwdLine.setBackgroundColor(getResources().getColor(R.color.color_highlight_gold));
                } else {
                    oldPwdLine.setBackgroundColor(getResources().getColor(R.color.color_line));
                }
                break;
            case R.id.acc_new_pwd:
                if (hasFocus) {
                    newPwdLine.setBackgroundColor(getResources().getColor(R.color.color_highlight_gold));
                    newPwdHint.setVisibility(View.VISIBLE);
                } else {
                    newPwdLine.setBackgroundColor(getResources().getColor(R.color.color_line));
                    newPwdHint.setVisibility(View.GONE);
                }
                break;
            case R.id.acc_new_pwd_confirm:
                if (hasFocus) {
                    confirmPwdLine.setBackgroundColor(getResources().getColor(R.color.color_highlight_gold));
                } else {
                    confirmPwdLine.setBackgroundColor(getResources().getColor(R.color.color_line));
                }
                break;
            default:
                break;
        }
    }

}
