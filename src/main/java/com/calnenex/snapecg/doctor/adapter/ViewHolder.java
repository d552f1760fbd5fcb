/*
 * Caches the title, image, date, content and color views of one PatientAdapter row, so a recycled
 * row can be rebound without new lookups.
 */
package com.calnenex.snapecg.doctor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    final PatientAdapter owner;

    TextView titleView;
    ImageView imageView;
    TextView dateView;
    TextView contentView;
    View colorView;

    ViewHolder(PatientAdapter paramHomeAdapter) {
        owner = paramHomeAdapter;
    }
}
