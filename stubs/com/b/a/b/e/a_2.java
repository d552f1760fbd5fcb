// Shortened library name for this build: com.b.a.b.e.a_2 is Universal Image Loader's ImageAware,
// wrapping the served one handed to a displayer.
package com.b.a.b.e;

import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public class a_2 {

    private final ImageAware imageAware;

    public a_2(ImageAware imageAware) {
        this.imageAware = imageAware;
    }

    /** setImageDrawable(drawable) */
    public boolean a(Drawable drawable) {
        return imageAware.setImageDrawable(drawable);
    }
}
