/*
 * Asks MarketPromotionActivity to take a photo whichever item is clicked; the position is not
 * read.
 */
package com.calnenex.snapecg.doctor.ui;

import com.calnenex.snapecg.doctor.ui.widget.OnItemClickListener;

class MarketPromotionShowListener implements OnItemClickListener {
    final MarketPromotionActivity activity;

    MarketPromotionShowListener(MarketPromotionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        activity.takePhoto();
    }
}
