/*
 * Shows one organization's details on a pull-to-refresh screen and lets the doctor bind to it or
 * unbind from it. The starting object comes from the "drugstore" intent extra. When that extra is
 * absent, the screen enters its refreshing state 300 ms after setup so the details can be fetched
 * by the name saved in the app config. Network work happens in call(), chosen by requestType (25
 * fetch, 26 bind, 27 unbind), and the code it returns is what completeTask switches on to update
 * views, rewrite the saved config or close the screen. The organization field is shared by both:
 * call() replaces it on a fetch, and completeTask reads it after binding.
 */
package com.calnenex.snapecg.doctor.ui;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.config.EcgApplication;
import com.calnenex.snapecg.doctor.database.ClinicDataManager;
import com.calnenex.snapecg.doctor.download.HttpApi;
import com.calnenex.snapecg.doctor.download.ResponseParser;
import com.calnenex.snapecg.doctor.model.EcgReport;
import com.calnenex.snapecg.doctor.model.MedicalOrder;
import com.calnenex.snapecg.doctor.ui.base.BaseActivity2;
import com.calnenex.snapecg.doctor.ui.widget.ActionSheetDialog;
import com.calnenex.snapecg.doctor.ui.widget.ConfirmDialog;
import com.calnenex.snapecg.doctor.ui.widget.SheetItemColor;
import com.calnenex.snapecg.doctor.util.EcgDataUtil;
import com.calnenex.snapecg.doctor.util.LogUtil;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;

/**
 * 所属机构
 */
public class OrgInfoActivity extends BaseActivity2 implements PullToRefreshBase.OnRefreshListener, Runnable {
    private View bindLayout;
    private View nameLayout;
    private View addressLayout;
    private View phoneLayout;
    private View contactLayout;
    private TextView nameText;
    private TextView addressText;
    private TextView codeText;
    private TextView phoneText;
    private TextView contactText;
    /**
     * Created with no looper argument, so it is bound to the thread that constructs the activity;
     * run() posted through it therefore touches the refresh view on that thread.
     */
    private Handler handler = new Handler();
    private PullToRefreshScrollView refreshLayout;
    private TextView bindView;
    private TextView unbindView;
    /**
     * Null when nothing was passed in; after a fetch it holds the parsed server result, which may
     * again be null.
     */
    private MedicalOrder organization;
    private ClinicDataManager dataManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_org_info);
        // May be null; the title, the action labels and the initial fetch below all branch on
        // that.
        organization = (MedicalOrder) getIntent().getSerializableExtra("drugstore");
        dataManager = ClinicDataManager.getInstance();
        onInitViews();
    }

    @Override
    protected void onInitViews() {
        bindLayout = findViewById(R.id.group_bind);
        bindLayout.setOnClickListener(this);
        nameLayout = findViewById(R.id.layout_name);
        nameLayout.setOnClickListener(this);
        addressLayout = findViewById(R.id.layout_address);
        addressLayout.setOnClickListener(this);
        phoneLayout = findViewById(R.id.layout_phone);
        phoneLayout.setOnClickListener(this);
        contactLayout = findViewById(R.id.layout_contact);
        contactLayout.setOnClickListener(this);
        nameText = (TextView) findViewById(R.id.text_name);
        addressText = (TextView) findViewById(R.id.text_address);
        codeText = (TextView) findViewById(R.id.text_code);
        phoneText = (TextView) findViewById(R.id.text_phone);
        contactText = (TextView) findViewById(R.id.text_contact);
        bindView = (TextView) findViewById(R.id.text_bind);
        bindView.setOnClickListener(this);
        unbindView = (TextView) findViewById(R.id.text_unbind);
        unbindView.setOnClickListener(this);
        // The title and which action label is visible depend only on whether an organization was
        // passed in at start; a later fetch (code 142) only refills the text rows and does not
        // change them.
        if (organization == null) {
            initTitleBar(R.string.qm_unbind, -1);
            unbindView.setVisibility(View.VISIBLE);
            bindView.setVisibility(View.GONE);
        } else {
            initTitleBar(R.string.qm_bind, -1);
            bindView.setVisibility(View.VISIBLE);
            unbindView.setVisibility(View.GONE);
        }

        refreshLayout = (PullToRefreshScrollView) findViewById(R.id.l_pull_global);
        refreshLayout.getLoadingLayoutProxy().setPullLabel(getString(R.string.pull_to_refresh));
        refreshLayout.getLoadingLayoutProxy().setReleaseLabel(getString(R.string.release_refresh));
        refreshLayout.getLoadingLayoutProxy().setRefreshingLabel(getString(R.string.refreshing));
        // Only a pull down from the top starts a refresh, and that refresh arrives in onRefresh.
        refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshLayout.setOnRefreshListener(this);

        // Fills the rows from the passed object if there is one; otherwise the rows keep their
        // layout text until a fetch returns.
        fillOrgInfo();
        if(organization == null){
            // With no organization passed in, run() is posted after 300 ms to put the pull view
            // into its refreshing state, so the first fetch by the saved name can start.
            handler.postDelayed(this, 300);
        }

    }

    /**
     * Copies five getters of the organization into the text rows. It does nothing when
     * organization is null, so calling it before any fetch leaves the views as they are.
     */
    private void fillOrgInfo() {
        if(organization != null){
            nameText.setText(organization.getOrderType());
            addressText.setText(organization.getStatus());
            codeText.setText(organization.getPayTime());
            phoneText.setText(organization.getPrice());
            contactText.setText(organization.getAmount());
        }
    }

    @Override
    public void completeTask(int type) {
        dismissProgress();
        refreshLayout.onRefreshComplete();
        switch (type) {
            case 142:
                fillOrgInfo();
                break;
            case 143:
                showToast(R.string.get_org_failed);
                break;
            case 144:
                //绑定成功
                EcgReport config = EcgApplication.getConfig();
                config.setBed(organization.getOrderNo());
                config.setNote(organization.getOrderType());
                EcgApplication.setConfig(config);
                showToast(R.string.bind_success);
                bindView.setVisibility(View.GONE);
                unbindView.setVisibility(View.VISIBLE);
                finish();
                break;
            case 145:
                showToast(R.string.bind_failed);
                break;
            case 146:
                // Clears both saved values so the config no longer holds the unbound organization
                // before the screen closes.
                EcgReport ecgReport = EcgApplication.getConfig();
                ecgReport.setBed("");
                ecgReport.setNote("");
                EcgApplication.setConfig(ecgReport);
                //解除成功
                finish();
                break;
            case 147:
                showToast(R.string.unbind_failed);
                break;
            case 148:
                showToast(R.string.get_org_empty);
                finish();
                break;
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Binding asks for confirmation first; the answer is handled by OrgInfoDialogListener,
            // which receives this activity.
            case R.id.text_bind :
                ConfirmDialog d = new ConfirmDialog(this, R.string.qm_service_bind);
                d.setListener(new OrgInfoDialogListener(this));
                d.show();
                break;

            case R.id.text_unbind :
                // With no local patients, the sheet has an unbind item and cannot be dismissed by
                // back or an outside tap. Otherwise a dismissable sheet with only a tip title and
                // icon is shown.
                if (hasNoLocalData()) {
                    new ActionSheetDialog(this).create().setCancelable(false).setCanceledOnTouchOutside(false).setTitle(getString(R.string.sure_unbind)).addItem(getString(R.string.unbind), SheetItemColor.RED, 18, new OrgInfoCallbackListener(this)).show();
                } else {
                    ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this).create().setCancelable(true).setTitleWithBackground(getString(R.string.bind_tip), R.drawable.bind_back);
                    TextView titleView = actionSheetDialog.getTitleView();
                    Drawable bindTip = getResources().getDrawable(R.drawable.bind_tip);
                    // setCompoundDrawables uses the drawable's bounds as given, so they are set to
                    // its minimum size to draw it at its natural size left of the title.
                    bindTip.setBounds(0, 0, bindTip.getMinimumWidth(), bindTip.getMinimumHeight());
                    titleView.setCompoundDrawables(bindTip, null, null, null);
                    actionSheetDialog.show();
                }
                break;
        }
    }

    /**
     * Chooses which request call() makes: 25 fetches by name, 26 binds, 27 unbinds. It starts at
     * 25, and onRefresh resets it to 25.
     */
    int requestType = 25;

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        requestType = 25;
        executeTask(this);
    }

    @Override
    public void run() {
        refreshLayout.setRefreshing();
    }

    @Override
    public int call() throws IOException, JSONException {
        EcgReport config = EcgApplication.getConfig();
        int type = 0;
        if (requestType == 26) {
            String resultString = HttpApi.postApi("/doctor/bindAgent/", HttpApi.doctorOrgParams(config.getReportId(), organization.getOrderNo()));
            LogUtil.logInfo("绑定机构：" + resultString);
            type = EcgDataUtil.resolveMappedValue(ResponseParser.parseApiResult(resultString), 144, 145, null);
        } else if (requestType == 25) {
            // The name sent is the passed organization's order type, or the config note when none
            // was passed; that note is the value case 144 stores on binding.
            String resultString = HttpApi.postApi("/doctor/getAgentByOrgName/", HttpApi.orgNameParams(organization == null ? config.getNote() : organization.getOrderType()));
            LogUtil.logInfo("根据机构名称获取机构详情" + resultString);
            // Overwrites the shared field, so a result that parses to null also drops the
            // organization passed in at start.
            organization = ResponseParser.parseOrgInfo(resultString);
            if(organization == null){
                type = 148;
            }else{
                type = EcgDataUtil.resolveMappedValue(organization, 142, 143, null);
            }
        } else if (requestType == 27) {
            //解除绑定机构
            String resultString = HttpApi.postApi("/doctor/UnbindAgent/", HttpApi.doctorOrgBindParams(config.getReportId(), organization.getOrderNo()));
            LogUtil.logInfo("解绑机构：" + resultString);
            type = EcgDataUtil.resolveMappedValue(ResponseParser.parseApiResult(resultString), 146, 147, null);
        }
        return type;
    }

    /**
     * True only when both the "ecg" and "cr" service patient lists for the config's report id are
     * empty.
     */
    private boolean hasNoLocalData() {
        ArrayList patients = dataManager.getServicePatients(EcgApplication.getConfig().getReportId(), "ecg", false);
        ArrayList maPatients = dataManager.getServicePatients(EcgApplication.getConfig().getReportId(), "cr", false);
        return patients.size() == 0 && maPatients.size() == 0;
    }
}
