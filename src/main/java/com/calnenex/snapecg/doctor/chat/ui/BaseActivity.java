package com.calnenex.snapecg.doctor.chat.ui;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

/**
 * Base of the chat screens: a support FragmentActivity holding the title bar views the screens
 * bind, with page analytics.
 */
public class BaseActivity extends FragmentActivity {

    protected TextView mTitleTV;
    protected ImageView mRightIV;
    protected View mOperateView;
    protected View mBackView;

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
