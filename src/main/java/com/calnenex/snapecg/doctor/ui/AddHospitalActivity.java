/*
 * Lets the doctor pick a hospital and save it to the profile. Tapping the name opens
 * SelectHospitalActivity with request 1035, and onActivityResult stores the returned NamedCode.
 * Submit needs a selection. It then runs call, which posts a copy of the profile carrying the
 * hospital fields and maps the parsed result to 191 or 192. On 191, completeTask applies the same
 * fields to the cached profile and finishes with RESULT_OK; on 192 it shows a failure toast.
 */
package com.calnenex.snapecg.doctor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.config.EcgApplication;
import com.calnenex.snapecg.doctor.download.HttpApi;
import com.calnenex.snapecg.doctor.download.ResponseParser;
import com.calnenex.snapecg.doctor.model.EcgReport;
import com.calnenex.snapecg.doctor.model.NamedCode;
import com.calnenex.snapecg.doctor.model.RecordBase;
import com.calnenex.snapecg.doctor.ui.base.BaseActivity2;
import com.calnenex.snapecg.doctor.util.EcgDataUtil;
import com.calnenex.snapecg.doctor.util.LogUtil;

import java.io.IOException;
import java.util.LinkedHashMap;

import org.json.JSONException;

public class AddHospitalActivity extends BaseActivity2 {

    private TextView hospitalView;
    private Button submitButton;

    private EcgReport doctor;
    private NamedCode hospital;

    /**
     * 初始化
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_hospital);

        onInitViews();
    }

    /**
     * 初始化视图
     */
    @Override
    protected void onInitViews() {
        super.onInitViews();

        initTitleBar(R.string.hospital_edit, -1);

        // The cached profile. call only edits a copy, and completeTask updates the cached one only
        // after the server accepted the change.
        doctor = EcgApplication.getConfig();

        hospitalView = (TextView) findViewById(R.id.add_hospital_name);

        hospitalView.setOnClickListener(this);

        submitButton = (Button) findViewById(R.id.add_hospital_submit);
        submitButton.setOnClickListener(this);
    }

    /**
     * 视图点击事件
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {

            case R.id.add_hospital_name:
                Intent intent = new Intent(this, SelectHospitalActivity.class);
                startActivityForResult(intent, 1035);
                break;

            case R.id.add_hospital_submit:

                // call reads hospital, so submit stops here until one has been chosen.
                if (hospital == null) {
                    toast(R.string.account_select_hospital_first);
                    return;
                }

                progressDialog.show();
                startTask(this);

                break;

            default:
                break;
        }
    }

    @Override
    public void completeTask(int requestCode) {
        dismissProgress();

        switch (requestCode) {
            case 191:
                doctor.setReviewer(hospital.getName());
                doctor.setReviewTime(hospital.getCode3());
                EcgApplication.setConfig(doctor);

                toast(R.string.account_edit_hospital_ok);
                setResult(RESULT_OK);
                finish();
                break;

            case 192:
                toast(R.string.account_edit_hosipital_failed_2);
                break;

            default:
                break;
        }
    }

    @Override
    public int call() throws IOException, JSONException {
        // The change goes onto a duplicate so the cached profile stays as it was if the request
        // fails. 191 and 192 are the success and failure codes that completeTask handles.
        EcgReport med = doctor.duplicate();
        med.setReviewer(hospital.getName());
        med.setReviewTime(hospital.getCode3());
        String url = "/NewDoctor/EditDoctorInfo/";
        LinkedHashMap params = HttpApi.doctorBriefParams(med);
        String response = HttpApi.postApi(url, params);
        LogUtil.logInfo("修改医院：" + response);
        RecordBase result = ResponseParser.parseApiResult(response);
        return EcgDataUtil.resolveMappedValue(result,
                191, 192, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from request 1035 is read, so a cancelled pick keeps any
        // earlier selection.
        if (resultCode == RESULT_OK && requestCode == 1035) {
            hospital = (NamedCode) data
                    .getSerializableExtra("hospital_message");
            if (hospital != null) {
                // The label shows the hospital's code3 field, the same value that is later saved
                // as the review time.
                hospitalView.setText(hospital.getCode3());
            }
        }
    }

}
