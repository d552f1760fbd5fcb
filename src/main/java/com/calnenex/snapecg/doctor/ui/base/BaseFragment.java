/*
 * Base fragment that stores its simple class name in onCreate and reports it to MobclickAgent as a
 * page in onResume and onPause. It also offers toast helpers on the host activity, while onClick
 * and onViewClicked are empty hooks for subclasses.
 */
package com.calnenex.snapecg.doctor.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.calnenex.snapecg.doctor.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

public class BaseFragment extends Fragment implements View.OnClickListener {

    protected String pageName = "";

    /**
     * getActivity() is null while the fragment is detached, so call these only while it is
     * attached.
     */
    public void showToast(String message) {
        ToastUtil.show(getActivity(), message);
    }

    public void showToast(int resId) {
        ToastUtil.show(getActivity(), resId);
    }

    @Override
    public void onClick(View v) {

    }

    protected void onViewClicked(View view) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageName = getClass().getSimpleName();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }
}
