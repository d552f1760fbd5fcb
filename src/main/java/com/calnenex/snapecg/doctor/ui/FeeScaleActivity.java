/*
 * Edits the doctor's score as a number and posts the change to the server. The field starts from
 * the config's score. On save the input is validated and a duplicate of the config gets the new
 * score. call() posts that copy to /doctor/edit/, and completeTask installs it as the app config
 * on result 139.
 */
package com.calnenex.snapecg.doctor.ui;

import android.os.Bundle;
import android.text.InputType;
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
import com.calnenex.snapecg.doctor.util.StringUtils;

import java.io.IOException;

import org.json.JSONException;

/**
 * 收费标准
 */
@Deprecated
public class FeeScaleActivity extends BaseActivity2 {

    private EditText feeEdit;

    private EcgReport doctor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee_scale);
        doctor = EcgApplication.getConfig();
        onInitViews();
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();
        initTitleBar(R.string.level_score, 0);
        rightImage.setVisibility(View.GONE);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(R.string.done);

        feeEdit = (EditText) findViewById(R.id.et_fee);
        // The phone keypad limits typing to digits and a few symbols; isValidNumber in onClick
        // does the actual check.
        feeEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        // With no config the field stays empty, and a later save is refused with modify_failure.
        if (doctor != null) {
            String score = String.valueOf(doctor.getScore());
            feeEdit.setText(score);
            feeEdit.setSelection(score.length());
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rightbtn_layout:
                String result = feeEdit.getText().toString().trim();
                if (!StringUtils.isValidNumber(result)) {
                    showToast(R.string.invalid_fee);
                    return;
                }
                if (doctor == null) {
                    showToast(R.string.modify_failure);
                    return;
                }
                // The score is set on a copy so the live config keeps its old value unless the
                // server accepts it; a retry after a failure duplicates again from this
                // already-edited copy.
                doctor = doctor.duplicate();
                doctor.setScore(StringUtils.toDouble(result));
                progressDialog.show();
                registerCallback(this);
                break;
        }
    }

    @Override
    public int call() throws IOException, JSONException {
        String result = HttpApi.postApi("/doctor/edit/",
                HttpApi.doctorInfoParams(doctor));
        RecordBase recordBase = ResponseParser.parseApiResult(result);
        return EcgDataUtil.resolveMappedValue(recordBase,
                139,
                140, null);
    }

    @Override
    public void completeTask(int paramInt) {
        dismissProgress();
        switch (paramInt) {
            case 139:
                // doctor here is the copy carrying the new score.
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

}
