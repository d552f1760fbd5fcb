/*
 * Starts photo capture through the activity's takePhoto for any clicked item, whatever its
 * position.
 */
package com.calnenex.snapecg.doctor.ui;

import com.calnenex.snapecg.doctor.ui.widget.OnItemClickListener;

class RegisterThirdConfirmListener implements OnItemClickListener {
	final RegisterThirdActivity activity;

	RegisterThirdConfirmListener(RegisterThirdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(int position) {
		activity.takePhoto();
	}
}
