/*
 * Holds the single text view of one row, along with the TextAdapter that created the holder.
 */
package com.calnenex.snapecg.doctor.adapter;

import android.widget.TextView;

class TextHolder {
    final TextAdapter owner;
    TextView textView;

    TextHolder(TextAdapter paramTextAdapter) {
        owner = paramTextAdapter;
    }
}
