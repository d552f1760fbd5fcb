/*
 * On every global layout pass, fits the text of six labels and the hint view on the second
 * registration screen to the current width of labelRegion, so they all share one width.
 */
package com.calnenex.snapecg.doctor.ui;

import android.view.ViewTreeObserver;

import com.calnenex.snapecg.doctor.util.TextUtil;

class RegisterLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final RegisterSecondActivity activity;

	RegisterLayoutListener(RegisterSecondActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		// labelRegion is both the width source and one of the fitted views; its width is read
		// once, before any fitting.
		int length = activity.labelRegion.getWidth();
		TextUtil.fitTextWidth(activity.labelName, length);
		TextUtil.fitTextWidth(activity.labelTitle, length);
		TextUtil.fitTextWidth(activity.labelRegion, length);
		TextUtil.fitTextWidth(activity.labelLevel, length);
		TextUtil.fitTextWidth(activity.labelGender, length);
		TextUtil.fitTextWidth(activity.labelDepartment, length);
		TextUtil.fitTextWidth(activity.hintView, length);
	}
}
