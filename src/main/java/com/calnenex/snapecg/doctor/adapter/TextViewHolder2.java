package com.calnenex.snapecg.doctor.adapter;

import android.widget.TextView;

/**
 * Holds the single text view of a dictionary item row.
 */
public class TextViewHolder2 {
	TextView textView;
}
