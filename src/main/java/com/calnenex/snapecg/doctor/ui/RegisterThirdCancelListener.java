/*
 * Opens the gallery picker through the activity for any clicked item; the position argument is not
 * used.
 */
package com.calnenex.snapecg.doctor.ui;

import com.calnenex.snapecg.doctor.ui.widget.OnItemClickListener;

class RegisterThirdCancelListener implements OnItemClickListener {
	final RegisterThirdActivity activity;

	RegisterThirdCancelListener(RegisterThirdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(int position) {
		activity.pickFromGallery();
	}
}
