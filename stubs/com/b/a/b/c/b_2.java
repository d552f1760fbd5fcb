// Shortened library name for this build: com.b.a.b.c.b_2 is Universal Image Loader's
// RoundedBitmapDisplayer as the app's ui/widget/RoundedBitmapDisplayer extends it: a served
// BitmapDisplayer whose display() hands the bitmap to the short method a(), which the subclass
// implements. (It does not extend the served class: that one's nested RoundedDrawable would hide
// the app's own RoundedDrawable in the subclass.)
package com.b.a.b.c;

import android.graphics.Bitmap;

import com.b.a.b.a.g;
import com.b.a.b.e.a_2;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public abstract class b_2 implements BitmapDisplayer {

    /** cornerRadius */
    protected final int a;
    /** margin */
    protected final int b;

    public b_2(int cornerRadiusPixels) {
        a = cornerRadiusPixels;
        b = 0;
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        a(bitmap, new a_2(imageAware), g.valueOf(loadedFrom.name()));
    }

    /** display(bitmap, imageAware, loadedFrom) */
    public abstract void a(Bitmap bitmap, a_2 imageAware, g loadedFrom);
}
