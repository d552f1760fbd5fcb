/*
 * Action sheet callback; position is the 1-based row index from addItemViews.
 */
package com.calnenex.snapecg.doctor.ui.widget;

public interface OnItemClickListener {
    void onItemClick(int position);
}
