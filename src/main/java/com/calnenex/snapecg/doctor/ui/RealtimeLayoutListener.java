/*
 * Once layout is done, sizes the ECG icon to the height of hrText3 and then unregisters itself, so
 * the sizing happens a single time.
 */
package com.calnenex.snapecg.doctor.ui;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class RealtimeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final EcgRealtimeRecordActivity activity;

	RealtimeLayoutListener(EcgRealtimeRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		ViewGroup.LayoutParams layoutParams = activity.ecgImage.getLayoutParams();
		// Changing the params alone has no effect until setLayoutParams applies them.
		layoutParams.height = activity.hrText3.getHeight();
		activity.ecgImage.setLayoutParams(layoutParams);
		// removeGlobalOnLayoutListener is the older name of removeOnGlobalLayoutListener.
		activity.hrText3.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
