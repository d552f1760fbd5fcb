/*
 * Splash screen: starts the Getui push SDK, makes sure the screen diagonal is stored in
 * AppSettings, schedules WelcomeHandler to receive message 1 after 3000 ms, and turns off Umeng's
 * automatic activity tracking.
 */
package com.calnenex.snapecg.doctor.ui;

import android.os.Bundle;

import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;
import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.config.AppSettings;
import com.calnenex.snapecg.doctor.model.EcgReport;
import com.calnenex.snapecg.doctor.ui.base.BaseActivity2;
import com.calnenex.snapecg.doctor.util.DisplayUtil;
import com.calnenex.snapecg.doctor.util.LogUtil;

public class WelcomeActivity extends BaseActivity2 {

    EcgReport doctorProfile;
    AppSettings appConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);// 启动页面
        appConfig = AppSettings.getInstance();// 获取软件设置单例
        // The application context is passed so the SDK does not hold on to this short-lived
        // activity.
        PushManager.getInstance().initialize(this.getApplicationContext());
        AppSettings config = AppSettings.getInstance();
        // A stored 0 means the size has not been measured yet. On first launch getFloat returns
        // the default 0, so the size is computed and saved. Later launches read the saved value
        // and skip the measurement.
        float size = config.getFloat("KEY_SCREEN_SIZE", 0);
        if (size == 0) {// 第一次获取屏幕尺寸
            size = DisplayUtil.screenDiagonalInches();
            LogUtil.logInfo("获取屏幕的实际尺寸：" + size);
            config.setScreenSize(size);// 保存屏幕尺寸
        }
        new WelcomeHandler(this).sendEmptyMessageDelayed(1, 3 * 1000);
        MobclickAgent.openActivityDurationTrack(false);// 禁止默认的页面统计方式，这样将不会再自动统计Activity。
    }
}
