/*
 * Base for the app's activities. onCreate picks the window title mode by subclass type, then
 * creates a shared LoadingProgressDialog and registers the activity with StringUtils; onDestroy
 * undoes the registration. initTitleBar and initTitleBarText look up views that exist only once
 * the content, and for custom titles the title layout, are in place, so they belong after
 * setContentView. onResume and onPause report page start and end to MobclickAgent under the
 * subclass's simple name. Background work goes to TaskLauncher as a BackgroundTask, and this class
 * supplies empty versions of that interface's steps.
 */
package com.calnenex.snapecg.doctor.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.config.EcgApplication;
import com.calnenex.snapecg.doctor.callback.BackgroundTask;
import com.calnenex.snapecg.doctor.ui.CaptureActivity;
import com.calnenex.snapecg.doctor.ui.InputPasswordCashActivity;
import com.calnenex.snapecg.doctor.ui.LoginActivity;
import com.calnenex.snapecg.doctor.ui.SettingActivity;
import com.calnenex.snapecg.doctor.ui.UpdateActivity;
import com.calnenex.snapecg.doctor.ui.UpdatingActivity;
import com.calnenex.snapecg.doctor.ui.WelcomeActivity;
import com.calnenex.snapecg.doctor.ui.widget.LoadingProgressDialog;
import com.calnenex.snapecg.doctor.util.StringUtils;
import com.calnenex.snapecg.doctor.util.TaskLauncher;
import com.calnenex.snapecg.doctor.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

import org.json.JSONException;

public class BaseActivity2 extends Activity implements View.OnClickListener,
        BackgroundTask {

    /**
     * Created in onCreate with the loading message and null before that, so dismissProgress and
     * other uses need onCreate to have run.
     */
    public LoadingProgressDialog progressDialog;

    protected View backButton;

    protected View rightView;

    protected TextView titleText;

    protected TextView rightText;

    protected ImageView leftImage;

    protected ImageView rightImage;

    /**
     * Taken from EcgApplication when the activity object is constructed, so subclasses can use
     * them before and after onCreate.
     */
    protected ImageLoader imageLoader = EcgApplication.getImageLoader();
    protected DisplayImageOptions imageOptions = EcgApplication.getDisplayOptions();

    protected void onInitViews() {

    }

    /**
     * Installs title_btn as the custom title, then binds the title bar views. SettingActivity is
     * skipped because onCreate requested FEATURE_NO_TITLE for it, so its views must come from its
     * own content. Only -1 is checked in rightViewResId: it hides the right view, and any other
     * value shows it and sends its clicks to onClick.
     */
    protected void initTitleBar(int titleResId, int rightViewResId) {
        if (!(this instanceof SettingActivity)) {
            getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                    R.layout.title_btn);
        }
        titleText = (TextView) findViewById(R.id.left_title_text);
        titleText.setText(titleResId);

        rightText = (TextView) findViewById(R.id.right_text);
        leftImage = (ImageView) findViewById(R.id.left_image);
        rightImage = (ImageView) findViewById(R.id.right_image);
        backButton = findViewById(R.id.leftbtn);
        backButton.setOnClickListener(this);
        rightView = findViewById(R.id.rightbtn_layout);

        if (rightViewResId == -1) {
            rightView.setVisibility(View.GONE);
        } else {
            rightView.setVisibility(View.VISIBLE);
            rightView.setOnClickListener(this);
        }
    }

    /**
     * Same steps as initTitleBar, but takes the title as a string instead of a resource id; keep
     * the two in step when changing either.
     */
    protected void initTitleBarText(String titleStr, int rightViewResId) {
        if (!(this instanceof SettingActivity)) {
            getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                    R.layout.title_btn);
        }
        titleText = (TextView) findViewById(R.id.left_title_text);
        titleText.setText(titleStr);

        rightText = (TextView) findViewById(R.id.right_text);
        leftImage = (ImageView) findViewById(R.id.left_image);
        rightImage = (ImageView) findViewById(R.id.right_image);
        backButton = findViewById(R.id.leftbtn);
        backButton.setOnClickListener(this);
        rightView = findViewById(R.id.rightbtn_layout);
        if (rightViewResId == -1) {
            rightView.setVisibility(View.GONE);
        } else {
            rightView.setVisibility(View.VISIBLE);
            rightView.setOnClickListener(this);
        }
    }

    /**
     * Alias for initTitleBar.
     */
    protected void setTitleBar(int titleResId, int rightViewResId) {
        initTitleBar(titleResId, rightViewResId);
    }

    /**
     * Dismisses only when the dialog is showing, and needs progressDialog from onCreate.
     */
    protected void dismissProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Only the back button is handled here. The right view also routes to this method, so
     * subclasses override it and call super for leftbtn.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftbtn:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public static String pageName = "";

    @Override
    protected void onResume() {
        super.onResume();
        // The page name comes from getClass().getSimpleName(), so each subclass is reported under
        // its own name, and onPause ends the same name.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title mode must be requested before super.onCreate and before any content is set.
        // The listed activities get no title bar; every other subclass gets the custom title that
        // initTitleBar fills.
        if (this instanceof WelcomeActivity || this instanceof UpdateActivity
                || this instanceof UpdatingActivity
                || this instanceof CaptureActivity
                || this instanceof InputPasswordCashActivity
                || this instanceof SettingActivity
                || this instanceof LoginActivity) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } else {
            requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        }
        super.onCreate(savedInstanceState);

        // Holds the class name of the most recently created activity.
        pageName = getClass().getSimpleName();

        progressDialog = new LoadingProgressDialog(this);
        progressDialog.setMessage(R.string._loading);

        // Paired with removeActivity in onDestroy.
        StringUtils.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        StringUtils.removeActivity(this);
    }

    /**
     * All four task entry points end here, handing this activity and the task to
     * TaskLauncher.launch.
     */
    public void registerCallback(BackgroundTask task) {
        TaskLauncher.launch(this, task);
    }

    public void startTask(BackgroundTask task) {
        registerCallback(task);
    }

    public void runTask(BackgroundTask task) {
        registerCallback(task);
    }

    public void executeTask(BackgroundTask task) {
        registerCallback(task);
    }

    /**
     * Empty BackgroundTask steps, with call returning 0, so the activity itself can be passed as a
     * task and override only the steps it needs.
     */
    @Override
    public void prepare() {
    }

    @Override
    public int call() throws IOException, InterruptedException, JSONException {
        return 0;
    }

    @Override
    public void completeTask(int resCode) {

    }

    public void showToast(String message) {
        ToastUtil.show(this, message);
    }

    public void showToast(int resId) {
        ToastUtil.show(this, resId);
    }

    /**
     * Alias for showToast(int).
     */
    public void toast(int resId) {
        showToast(resId);
    }

}
