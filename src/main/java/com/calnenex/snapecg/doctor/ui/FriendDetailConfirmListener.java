/*
 * When which is 1, copies the three price inputs into the activity's prices array and submits
 * them.
 */
package com.calnenex.snapecg.doctor.ui;

import android.content.DialogInterface;

import com.calnenex.snapecg.doctor.util.StringUtils;

class FriendDetailConfirmListener implements DialogInterface.OnClickListener {
    final FriendDetailActivity activity;

    FriendDetailConfirmListener(FriendDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 1) {
            // An empty input becomes "0": firstPrice "" stores "0" in prices[0]. The prices array
            // needs at least three slots.
            activity.prices[0] = StringUtils.isEmpty((Object) activity.firstPrice) ? String.valueOf(0) : activity.firstPrice;
            activity.prices[1] = StringUtils.isEmpty((Object) activity.secondPrice) ? String.valueOf(0) : activity.secondPrice;
            activity.prices[2] = StringUtils.isEmpty((Object) activity.thirdPrice) ? String.valueOf(0) : activity.thirdPrice;
            // The flag is set before submitPrices runs, so submitPrices and anything it triggers
            // already see priceChanged as true.
            activity.priceChanged = true;
            activity.submitPrices();
        }
    }
}
