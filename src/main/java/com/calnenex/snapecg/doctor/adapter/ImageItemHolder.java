/*
 * Caches the four views of one image-list row, so ImageListAdapter can rebind a recycled row
 * without new findViewById lookups.
 */
package com.calnenex.snapecg.doctor.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ImageItemHolder {
    final ImageListAdapter owner;
    ImageView avatarView;
    TextView infoView;
    TextView nameView;
    TextView timeView;

    ImageItemHolder(ImageListAdapter adapter) {
        owner = adapter;
    }
}
