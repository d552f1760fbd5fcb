/*
 * Lets the doctor edit one text field of their profile and save it to the server. The launching
 * intent picks the field through "edit_type", a string resource id that also becomes the title,
 * and passes the current value in "edit_content". onClick validates the input, writes it into the
 * duplicated config held in doctor, and starts the request. call() posts that copy to the edit
 * endpoint, and completeTask installs the copy as the app config only when the result is 139.
 */
package com.calnenex.snapecg.doctor.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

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

public class EditInfoActivity extends BaseActivity2 {

    private int editType;
    private String content;

    private EditText contentEdit;
    private EcgReport doctor;

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_edit_info);

        // Without this extra, editType falls back to R.string.user_info, which matches none of the
        // branches in onClick, so a save then posts the copy unchanged.
        editType = getIntent().getIntExtra("edit_type", R.string.user_info);
        content = StringUtils.nullToEmpty(getIntent().getStringExtra("edit_content"));

        initTitleBar(editType, 0);

        onInitViews();

        // A duplicate() is taken here, as in EditSexActivity, so the setters in onClick act
        // on a copy until completeTask stores it with setConfig().
        doctor = EcgApplication.getConfig().duplicate();
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();

        rightImage.setVisibility(View.GONE);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(R.string.save);

        contentEdit = (EditText) findViewById(R.id.et_address);

        // The none_ch placeholder text is treated like an empty value, so the user starts from a
        // blank field instead of having to delete the placeholder.
        if (!content.equals(getString(R.string.none_ch)) && !TextUtils.isEmpty(content)) {
            contentEdit.setText(content);
            contentEdit.setSelection(content.length());
        } else {
            contentEdit.setText("");
        }
    }

    @Override
    public void completeTask(int paramInt) {
        dismissProgress();
        switch (paramInt) {
            case 139:
                // Only on this code does the edited copy replace the stored config; on 140 the
                // config stays as it was and the screen stays open for another try.
                EcgApplication.setConfig(doctor);
                showToast(R.string.modify_success);
                finish();
                break;
            case 140:
                showToast(R.string.modify_failure);
                break;
            default:
                break;
        }
    }

    @Override
    public int call() throws IOException, JSONException {
        String result = HttpApi.postApi(
                "/NewDoctor/EditDoctorInfo/",
                HttpApi.doctorBriefParams(doctor));
        RecordBase recordBase = ResponseParser.parseApiResult(result);
        LogUtil.logInfo("修改个人信息：" + result);

        // The codes 139 and 140 passed here are the ones completeTask handles as success and
        // failure.
        return EcgDataUtil.resolveMappedValue(recordBase,
                139,
                140, null);
    }

    @Override
    public void onClick(View paramView) {
        super.onClick(paramView);
        switch (paramView.getId()) {
            case R.id.rightbtn_layout:
                if (!StringUtils.isNetworkAvailable(this)) {
                    showToast(R.string.network_unavailable);
                    return;
                }
                String result = contentEdit.getText().toString();
                // Empty input is rejected for every field; only the email field gets a format
                // check on top, and its text is stored through setRhythm once it passes.
                if (StringUtils.isEmpty(result)) {
                    showToast(R.string.input_empty);
                    return;
                } else if (editType == R.string.edit_email) {
                    if (!StringUtils.isValidEmail(result)) {
                        showToast(R.string.email_invalid);
                        return;
                    }
                    doctor.setRhythm(result);
                }
                else if (editType == R.string.edit_available_time) {
                    doctor.setReviewTime(result);
                }
                else if (editType == R.string.edit_ecg_machine) {
                    doctor.setDevice(result);
                }
                else if (editType == R.string.edit_profile) {
                    doctor.setSource(result);
                }
                else if (editType == R.string.edit_profession) {
                    doctor.setRemark(result);
                }
                else if (editType == R.string.edit_belong_units) {
                    doctor.setHospitalName(result);
                }

                // Reached for every editType, including one that matched no branch, after the
                // chosen setter has run on the copy.
                progressDialog.show();
                registerCallback(this);
                break;
            default:
                break;
        }
    }


}
