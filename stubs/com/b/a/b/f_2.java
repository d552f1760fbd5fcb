// Shortened library name for this build: com.b.a.b.f_2 is Universal Image Loader's
// DisplayImageOptions.Builder; the short names hand on to the served builder.
package com.b.a.b;

import android.graphics.Bitmap;

import com.b.a.b.a.e;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;

public class f_2 extends DisplayImageOptions.Builder {

    /** showImageOnLoading(resId) */
    public f_2 a(int imageRes) {
        showImageOnLoading(imageRes);
        return this;
    }

    /** showImageForEmptyUri(resId) */
    public f_2 b(int imageRes) {
        showImageForEmptyUri(imageRes);
        return this;
    }

    /** showImageOnFail(resId) */
    public f_2 c(int imageRes) {
        showImageOnFail(imageRes);
        return this;
    }

    /** considerExifParams(flag) */
    public f_2 a(boolean considerExifParams) {
        considerExifParams(considerExifParams);
        return this;
    }

    /** cacheInMemory(flag) */
    public f_2 b(boolean cacheInMemory) {
        cacheInMemory(cacheInMemory);
        return this;
    }

    /** cacheOnDisk(flag) */
    public f_2 c(boolean cacheOnDisk) {
        cacheOnDisk(cacheOnDisk);
        return this;
    }

    /** imageScaleType(type) */
    public f_2 a(e imageScaleType) {
        imageScaleType(ImageScaleType.valueOf(imageScaleType.name()));
        return this;
    }

    /** bitmapConfig(config) */
    public f_2 a(Bitmap.Config bitmapConfig) {
        bitmapConfig(bitmapConfig);
        return this;
    }

    /** displayer(displayer) */
    public f_2 a(BitmapDisplayer displayer) {
        displayer(displayer);
        return this;
    }

    /** build() */
    public d_2 a() {
        return new d_2(build());
    }
}
