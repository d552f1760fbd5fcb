/*
 * Caches the amount, title and time views of one TransactionAdapter row, for reuse when the row is
 * recycled.
 */
package com.calnenex.snapecg.doctor.adapter;

import android.widget.TextView;

class TransactionViewHolder {

    final TransactionAdapter owner;
    TextView amountView;
    TextView titleView;
    TextView timeView;

    TransactionViewHolder(TransactionAdapter adapter) {
        owner = adapter;
    }
}
