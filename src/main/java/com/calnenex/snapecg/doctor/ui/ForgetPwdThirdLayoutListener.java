/*
 * On each global layout pass, fits both labels' text to the first label's current width with
 * TextUtil.fitTextWidth, so the two labels match.
 */
package com.calnenex.snapecg.doctor.ui;

import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.calnenex.snapecg.doctor.util.TextUtil;

class ForgetPwdThirdLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final ForgetPwdThirdActivity activity;

	final TextView secondView;
	final TextView firstView;

	ForgetPwdThirdLayoutListener(ForgetPwdThirdActivity activity, TextView firstView, TextView secondView) {
		this.activity = activity;
		this.firstView = firstView;
		this.secondView = secondView;
	}

	@Override
	public void onGlobalLayout() {
		// The width is read once before either fit, so both calls use the same value. The listener
		// is not removed here, so this runs on every layout pass.
		int length = firstView.getWidth();
		TextUtil.fitTextWidth(secondView, length);
		TextUtil.fitTextWidth(firstView, length);
	}
}
