package com.calnenex.snapecg.doctor.ui.widget;

import android.graphics.Bitmap;

import com.b.a.b.a.g;
import com.b.a.b.c.b_2;
import com.b.a.b.e.a_2;

/**
 * Displays loaded bitmaps as a RoundedDrawable, passing the inherited field b as the inset.
 */
public class RoundedBitmapDisplayer extends b_2 {

    public RoundedBitmapDisplayer() {
        super(0);
    }

    @Override
    public void a(Bitmap bitmap, a_2 imageAware,
                  g loadedFrom) {
        imageAware.a(new RoundedDrawable(bitmap, b));
    }
}
