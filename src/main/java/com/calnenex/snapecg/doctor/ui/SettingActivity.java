/*
 * Settings screen: each row opens another screen, flips the push setting, starts an update check
 * or feedback, or confirms logout. onInitViews, called from onCreate after the layout is set,
 * reads the saved push flag, wires every row to this activity's onClick, and sets up the feedback
 * agent and the slide-to-close layout. This activity is also the CompletionListener given to the
 * slide layout and to the logout sheet's listener. onComplete makes the window background
 * transparent and finishes.
 */
package com.calnenex.snapecg.doctor.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.config.AppSettings;
import com.calnenex.snapecg.doctor.callback.CompletionListener;
import com.calnenex.snapecg.doctor.ui.base.BaseActivity2;
import com.calnenex.snapecg.doctor.ui.widget.ActionSheetDialog;
import com.calnenex.snapecg.doctor.ui.widget.SheetItemColor;
import com.calnenex.snapecg.doctor.ui.widget.view.MyLayoutFinish;
import com.calnenex.snapecg.doctor.util.ActivityStarter;
import com.calnenex.snapecg.doctor.util.StringUtils;
import com.umeng.fb.FeedbackAgent;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity2 implements CompletionListener {

	// 推送
	private ToggleButton toggleSwitch;
	/**
	 * Mirrors the saved push setting, which defaults to on when nothing was stored. Only the
	 * toggle row changes it.
	 */
	private boolean soundOn = false; // 设置是否有声音
	private RelativeLayout toggleRow;
	private RelativeLayout disclaimerRow;// 免责声明
	private RelativeLayout aboutRow;
	private RelativeLayout feedbackRow;// 意见反馈
	private RelativeLayout helpRow;// 使用帮助
	private RelativeLayout modifyPasswordRow;// 修改密码
	private RelativeLayout checkUpdateRow;// 版本更新
	private RelativeLayout logoutRow;// 退出登录
	private RelativeLayout screenSizeRow;// 字体大小

	private FeedbackAgent feedbackAgent;
	private MyLayoutFinish slipLayout;// 滑动关闭设置页面

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		setTitleBar(R.string.menu_setting, -1);
		onInitViews();
	}

	@Override
	protected void onInitViews() {
		soundOn = AppSettings.getInstance().getBoolean(AppSettings.pushSettingKey, true);

		toggleSwitch = (ToggleButton) findViewById(R.id.setting_toggle_switch);
		// The switch itself ignores taps. The whole row handles them, so the flag, the stored
		// value and the switch always change together.
		toggleSwitch.setClickable(false);
		toggleSwitch.setChecked(soundOn);

		toggleRow = (RelativeLayout) findViewById(R.id.setting_toggle_sound_row_fl);
		disclaimerRow = (RelativeLayout) findViewById(R.id.setting_toggle_disclaimer_row_fl);
		aboutRow = (RelativeLayout) findViewById(R.id.setting_toggle_about_row_fl);
		feedbackRow = (RelativeLayout) findViewById(R.id.setting_toggle_feedback_row_fl);
		modifyPasswordRow = (RelativeLayout) findViewById(R.id.setting_toggle_modify_password_row_fl);
		checkUpdateRow = (RelativeLayout) findViewById(R.id.setting_toggle_check_update_row_fl);
		logoutRow = (RelativeLayout) findViewById(R.id.setting_toggle_logout_row_fl);
		screenSizeRow = (RelativeLayout) findViewById(R.id.setting_toggle_screensize_row_fl);

		helpRow = (RelativeLayout) findViewById(R.id.setting_toggle_help_row_fl);

		// Every row shares one onClick, where a switch on the view id picks the action.
		toggleRow.setOnClickListener(this);
		disclaimerRow.setOnClickListener(this);
		aboutRow.setOnClickListener(this);
		feedbackRow.setOnClickListener(this);
		modifyPasswordRow.setOnClickListener(this);
		checkUpdateRow.setOnClickListener(this);
		logoutRow.setOnClickListener(this);
		screenSizeRow.setOnClickListener(this);
		helpRow.setOnClickListener(this);

		// 友盟反馈代码
		feedbackAgent = new FeedbackAgent(this);
		feedbackAgent.openAudioFeedback();
		// 友盟反馈代码 end

		slipLayout = (MyLayoutFinish) findViewById(R.id.layout_slip);
		slipLayout.setSlipActivityListener(this);
	}

	@Override
	public void onClick(View v) {

		super.onClick(v);

		switch (v.getId()) {

		case R.id.setting_toggle_sound_row_fl:

			// Flips the flag, then updates the switch, persists the value and applies it, so all
			// three agree after each tap.
			soundOn = !soundOn;
			toggleSwitch.setChecked(soundOn);
			AppSettings.getInstance().putBoolean(AppSettings.pushSettingKey, soundOn);
			StringUtils.applyPushSetting(soundOn);

			break;
		case R.id.setting_toggle_disclaimer_row_fl:

			startActivity(new Intent(this, DisclaimerActivity.class));

			break;
		case R.id.setting_toggle_about_row_fl:

			startActivity(new Intent(this, AboutUsActivity.class));

			break;
		case R.id.setting_toggle_feedback_row_fl:

			feedbackAgent.startFeedbackActivity();

			break;
		case R.id.setting_toggle_modify_password_row_fl:

			startActivity(new Intent(this, ModifyPwdActivity.class));

			break;
		case R.id.setting_toggle_check_update_row_fl:

			ActivityStarter.checkUpdate(this, true);

			break;
		case R.id.setting_toggle_logout_row_fl:

			// Logout goes through a cancelable action sheet with one red item.
			// SettingLogoutListener receives this activity as its completion target.
			new ActionSheetDialog(this).create().setCancelable(true).setCanceledOnTouchOutside(true).addItem(getString(R.string.confirm_logout), SheetItemColor.RED, 18, new SettingLogoutListener(this)).show();

			break;
		case R.id.setting_toggle_screensize_row_fl:

			startActivity(new Intent(this, SettingScreenSizeActivity.class));

			break;

		case R.id.setting_toggle_help_row_fl:

			StringUtils.openUrl(this, "http://help.ecgvendor.example/23/38/p356616231ebacb");

			break;

		default:
			break;
		}

	}

	@Override
	public void onComplete() {
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
		finish();
	}
}
