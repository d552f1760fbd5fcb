/*
 * Asks MarketPromotionActivity to pick an image whichever item is clicked; the position is not
 * read.
 */
package com.calnenex.snapecg.doctor.ui;

import com.calnenex.snapecg.doctor.ui.widget.OnItemClickListener;

class MarketPromotionCloseListener implements OnItemClickListener {
    final MarketPromotionActivity activity;

    MarketPromotionCloseListener(MarketPromotionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        activity.pickImage();
    }
}
