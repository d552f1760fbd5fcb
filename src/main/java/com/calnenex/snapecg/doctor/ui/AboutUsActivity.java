/*
 * Shows the about screen: a version line, a website entry that opens a browser, a license entry
 * that shows a confirm dialog, and a feedback button that opens the feedback screen. onCreate
 * builds the views and the dialog first and then creates the FeedbackAgent. onClick sends each
 * tapped view id to one of these actions.
 */
package com.calnenex.snapecg.doctor.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.config.EcgApplication;
import com.calnenex.snapecg.doctor.ui.base.BaseActivity2;
import com.calnenex.snapecg.doctor.ui.widget.ConfirmDialog;
import com.umeng.fb.FeedbackAgent;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity2 {
    private TextView versionView;
    private TextView websiteView;
    private TextView licenseView;
    private Button feedbackButton;

    private FeedbackAgent feedbackAgent;
    private ConfirmDialog confirmDialog;

    /**
     * 初始化
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        initTitleBar(R.string.about_us, -1);
        onInitViews();

        // Audio feedback is switched on for the agent before onClick can start the feedback screen
        // with it.
        feedbackAgent = new FeedbackAgent(this);
        feedbackAgent.openAudioFeedback();// 语音反馈
    }

    /**
     * 初始化界面
     */
    @Override
    protected void onInitViews() {
        super.onInitViews();

        versionView = (TextView) findViewById(R.id.about_us_version);
        String versionName = EcgApplication.getVersionDisplay();
        versionView.setText("Version:" + versionName);
        websiteView = (TextView) findViewById(R.id.about_us_website);
        websiteView.setOnClickListener(this);
        licenseView = (TextView) findViewById(R.id.about_us_license);
        licenseView.setOnClickListener(this);
        feedbackButton = (Button) findViewById(R.id.about_us_feedback);
        feedbackButton.setOnClickListener(this);
        confirmDialog = new ConfirmDialog(this);
        // The license text is formatted with the app name and set on the dialog together with two
        // string ids, the second being cancel. Clicks in the dialog are handled by
        // AboutUsCallListener.
        confirmDialog.setContent(String.format(getString(R.string.activity_about_license),
                getString(R.string.app_name)), R.string.activity_about_call_en, R.string.cancel);
        confirmDialog
                .setListener(new AboutUsCallListener(this));

    }

    /**
     * 监听事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // The base class handles its own clicks first; then the ids below are matched.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.about_us_website:
                openWebsite();
                break;
            case R.id.about_us_license:
                confirmDialog.show();
                break;
            case R.id.about_us_feedback:
                feedbackAgent.startFeedbackActivity();
                break;
            default:
                break;
        }
    }

    /**
     * 打开网站
     */
    private void openWebsite() {
        // An implicit VIEW intent with the site URL lets the system choose which app opens it.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse("http://www.ecg-vendor.example");
        intent.setData(content_url);
        startActivity(intent);
    }
}
