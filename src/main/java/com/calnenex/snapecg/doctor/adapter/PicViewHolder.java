/*
 * Caches one PicAdapter row's label and picture views so getView can refill a recycled row.
 */
package com.calnenex.snapecg.doctor.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class PicViewHolder {
    final PicAdapter owner;
    TextView label;
    ImageView picture;
    public PicViewHolder(PicAdapter owner) {
        this.owner = owner;
    }

}
