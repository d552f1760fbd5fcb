/*
 * Switches the doctor's stored sex value between "1" (female button) and "2" (male button) and
 * saves it as soon as a radio button changes. doctorApp is the live config and doctor is a
 * duplicate of it. The change is written to the copy and posted by call(). Only after a 139 result
 * is it copied back onto doctorApp and stored with setConfig.
 */
package com.calnenex.snapecg.doctor.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.download.HttpApi;
import com.calnenex.snapecg.doctor.download.ResponseParser;
import com.calnenex.snapecg.doctor.config.EcgApplication;
import com.calnenex.snapecg.doctor.model.EcgReport;
import com.calnenex.snapecg.doctor.model.RecordBase;
import com.calnenex.snapecg.doctor.ui.base.BaseActivity2;
import com.calnenex.snapecg.doctor.util.EcgDataUtil;

import java.io.IOException;

import org.json.JSONException;

public class EditSexActivity extends BaseActivity2 implements RadioGroup.OnCheckedChangeListener {

    private RadioGroup sexGroup;

    private EcgReport doctorApp, doctor;

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_edit_sex);

        initTitleBar(R.string.change_sex, 0);

        doctorApp = EcgApplication.getConfig();
        doctor = doctorApp.duplicate();
        onInitViews();
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();
        rightView.setVisibility(View.GONE);

        sexGroup = (RadioGroup) findViewById(R.id.rg_sex);
        sexGroup.setOnCheckedChangeListener(this);

        // Any value other than "2", including null, shows the female button. Because the listener
        // is already attached, check() runs onCheckedChanged. With "2" or "1" stored, the guard
        // there sends nothing, while any other value is set to "1" and posted.
        boolean male = "2".equals(doctor.getHeartRate());
        sexGroup.check(male ? R.id.rb_male : R.id.rb_female);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.rb_female:
                // The guard skips the request when the tapped button already matches the copy's
                // value, for example tapping female while the copy holds "1".
                if (!"1".equals(doctor.getHeartRate())) {
                    doctor.setHeartRate("1");
                    progressDialog.show();
                    registerCallback(this);
                }
                break;
            case R.id.rb_male:
                if (!"2".equals(doctor.getHeartRate())) {
                    doctor.setHeartRate("2");
                    progressDialog.show();
                    registerCallback(this);
                }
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

        return EcgDataUtil.resolveMappedValue(recordBase,
                139,
                140, null);
    }

    @Override
    public void completeTask(int paramInt) {
        dismissProgress();
        switch (paramInt) {
            case 139:
                // Only the heart-rate field is carried over, so the rest of the live config object
                // is kept as it was.
                doctorApp.setHeartRate(doctor.getHeartRate());
                EcgApplication.setConfig(doctorApp);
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
