/*
 * Handles the dialog button with which value 1 and ignores every other button. It copies the
 * activity's three price strings into its prices array, substituting "0" for any empty one, then
 * marks the prices as changed and submits them.
 */
package com.calnenex.snapecg.doctor.ui;

import android.content.DialogInterface;

import com.calnenex.snapecg.doctor.util.TextUtil;

class FriendDetailDialogListener2 implements DialogInterface.OnClickListener {

	final FriendDetailActivity activity;

	FriendDetailDialogListener2(FriendDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 1) {
			// For example, an empty firstPrice gives prices[0] "0", and a secondPrice of "20"
			// gives prices[1] "20".
			activity.prices[0] = TextUtil.isEmpty((Object) activity.firstPrice) ? String.valueOf(0) : activity.firstPrice;
			activity.prices[1] = TextUtil.isEmpty((Object) activity.secondPrice) ? String.valueOf(0) : activity.secondPrice;
			activity.prices[2] = TextUtil.isEmpty((Object) activity.thirdPrice) ? String.valueOf(0) : activity.thirdPrice;

			// The flag is set before submitPrices() runs.
			activity.priceChanged = true;
			activity.submitPrices();
		}
	}
}
