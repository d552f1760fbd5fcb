package com.calnenex.snapecg.doctor.util;

import android.widget.TextView;

/**
 * Names some screens use for StringUtils jobs.
 */
public class TextUtil {

	public static boolean isEmpty(Object value) {
		return StringUtils.isEmpty(value);
	}

	public static boolean isBlank(Object value) {
		return StringUtils.isBlank(value);
	}

	public static void fitTextWidth(TextView view, int width) {
		StringUtils.setViewWidth(view, width);
	}

	/**
	 * The screen size rounded to one decimal.
	 */
	public static float formatSize(float size) {
		return StringUtils.roundFloat(size);
	}

	public static void finishAllActivities() {
		StringUtils.exitApp();
	}
}
