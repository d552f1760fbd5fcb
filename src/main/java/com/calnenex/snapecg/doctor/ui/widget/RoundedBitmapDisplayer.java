package com.calnenex.snapecg.doctor.ui.widget;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * Displays loaded bitmaps as a RoundedDrawable, passing the inherited field margin as the inset.
 */
public class RoundedBitmapDisplayer extends com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer {

    public RoundedBitmapDisplayer() {
        super(0);
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware,
                  LoadedFrom loadedFrom) {
        imageAware.setImageDrawable(new com.calnenex.snapecg.doctor.ui.widget.RoundedDrawable(bitmap, margin));
    }
}
