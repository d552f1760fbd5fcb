/*
 * Caches the text view of one TextListAdapter row, so recycled rows skip findViewById.
 */
package com.calnenex.snapecg.doctor.adapter;

import android.widget.TextView;

public class TextViewHolder {
    final TextListAdapter owner;
    TextView textView;

    public TextViewHolder(TextListAdapter paramTextAdapter) {
        owner = paramTextAdapter;
    }
}
