/*
 * Converts each slider position into a formatted screen size stored on the activity. It then shows
 * that value with the degree unit string appended.
 */
package com.calnenex.snapecg.doctor.ui;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.config.EcgApplication;
import com.calnenex.snapecg.doctor.ui.widget.view.ScreenPositionListener;
import com.calnenex.snapecg.doctor.util.TextUtil;

class SettingScreenSizeListener implements ScreenPositionListener {

	final SettingScreenSizeActivity activity;

	SettingScreenSizeListener(SettingScreenSizeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPositionChanged(float value) {
		// screenSize holds only the result of TextUtil.formatSize; the unit is added to the
		// displayed text alone.
		activity.screenSize = TextUtil.formatSize(value);
		// The unit string comes from the application context, so this does not depend on the
		// activity's resources.
		activity.tvScreenSize.setText(activity.screenSize + EcgApplication.getAppContext().getString(R.string.degree));
	}
}
