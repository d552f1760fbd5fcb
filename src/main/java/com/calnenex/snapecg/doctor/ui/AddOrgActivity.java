/*
 * Looks up an organization by the name typed in and, if it is found, opens OrgInfoActivity with
 * it. Submit checks that the name is not empty and runs call. call posts the trimmed name and
 * keeps the parsed MedicalOrder in a field. It returns 148 when nothing parsed, and otherwise the
 * 142 or 143 mapping. completeTask reads the organization field set by call to build the intent
 * with the "drugstore" extra.
 */
package com.calnenex.snapecg.doctor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.download.HttpApi;
import com.calnenex.snapecg.doctor.download.ResponseParser;
import com.calnenex.snapecg.doctor.model.MedicalOrder;
import com.calnenex.snapecg.doctor.ui.base.BaseActivity2;
import com.calnenex.snapecg.doctor.util.EcgDataUtil;
import com.calnenex.snapecg.doctor.util.LogUtil;
import com.calnenex.snapecg.doctor.util.StringUtils;

import java.io.IOException;
import java.util.LinkedHashMap;

import org.json.JSONException;

public class AddOrgActivity extends BaseActivity2 {

    private EditText orgNameInput;
    private Button submitButton;

    private MedicalOrder organization;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_organization);
        onInitViews();
    }

    @Override
    protected void onInitViews() {
        initTitleBar(R.string.org_edit, -1);

        submitButton = (Button) findViewById(R.id.add_org_submit);
        submitButton.setOnClickListener(this);
        orgNameInput = (EditText) findViewById(R.id.add_org_name);
        progressDialog.setMessageId(R.string.org_finding);
        // Touching outside the dialog does not close it while the lookup runs.
        progressDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            // The title back button closes the screen.
            case R.id.title_back_button:
                finish();
                break;

            case R.id.add_org_submit:
                if (StringUtils.isTextEmpty(orgNameInput.getText())) {
                    toast(R.string.org_name_not_empty);
                    return;
                }
                startRequest();
                break;

            default:
                break;
        }
    }

    private void startRequest() {
        progressDialog.show();
        startTask(this);
    }

    // OrgInfoActivity的返回结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A 1031 result from OrgInfoActivity is passed on to this screen's caller with the same
        // data, and then this screen closes.
        if (requestCode == 1030 && resultCode == 1031) {
            setResult(1031, data);
            finish();
            return;
        }
    }

    @Override
    public void completeTask(int requestCode) {
        dismissProgress();

        switch (requestCode) {
            case 142:
                Intent intent = new Intent(AddOrgActivity.this, OrgInfoActivity.class).putExtra(
                        "drugstore", organization);
                startActivityForResult(intent, 1030);
                finish();
                break;

            // Both cases show the same toast: an organization that parsed but mapped to failure
            // (143), and a response that parsed to nothing (148).
            case 143:
            case 148:
                toast(R.string.doctor_org_not_exist);
                break;

            default:
                break;
        }
    }

    @Override
    public int call() throws IOException, JSONException {
        String url = "/doctor/getAgentByOrgName/";
        LinkedHashMap params = HttpApi.orgNameParams(orgNameInput.getText().toString().trim());
        String response = HttpApi.postApi(url, params);
        LogUtil.logInfo("根据机构名称获取机构详情：" + response);
        organization = ResponseParser.parseOrgInfo(response);
        // The null check comes first because the mapping reads the parsed object itself.
        return organization == null ? 148 : EcgDataUtil
                .resolveMappedValue(organization, 142,
                        143, null);
    }
}
