/*
 * Lets the user pick a text size on a slider limited to 2 to 6, starting from the saved size.
 * Slider moves are reported to a SettingScreenSizeListener built with this activity. The title
 * bar's right button, relabelled as save, writes screenSize to AppSettings and closes the screen.
 */
package com.calnenex.snapecg.doctor.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.config.AppSettings;
import com.calnenex.snapecg.doctor.ui.base.BaseActivity2;
import com.calnenex.snapecg.doctor.ui.widget.view.ScreenSlipView;

/**
 * 设置 字体 大小调整界面
 */
public class SettingScreenSizeActivity extends BaseActivity2 {

	private ScreenSlipView screenSlipView;
	TextView tvScreenSize;

	/**
	 * The size that the save button stores.
	 */
	float screenSize;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_screen_size);
		onInitViews();
	}

	@Override
	protected void onInitViews() {
		setTitleBar(R.string.setting_screen_title, 0);
		// The right title slot switches from an image to a save label. Its click arrives in
		// onClick as rightbtn_layout.
		rightImage.setVisibility(View.GONE);
		rightText.setVisibility(View.VISIBLE);
		rightText.setText(R.string.common_save_text);

		tvScreenSize = (TextView) findViewById(R.id.tv_screen_size);

		screenSlipView = (ScreenSlipView) findViewById(R.id.screen_slip);
		// 手动调节范围
		screenSlipView.setRange(2f, 6f, new SettingScreenSizeListener(this));
		screenSlipView.setPosition(AppSettings.getInstance().getScreenSize());
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.rightbtn_layout:

			// The size is stored only on the title's save button. Leaving any other way keeps the
			// previously saved size.
			AppSettings.getInstance().setScreenSize(screenSize);

			finish();
			break;
		default:
			break;
		}
	}
}
