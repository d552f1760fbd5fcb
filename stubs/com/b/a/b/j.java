// Shortened library name for this build: com.b.a.b.j is Universal Image Loader's
// ImageLoaderConfiguration.Builder; the short names hand on to the served builder.
package com.b.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class j extends ImageLoaderConfiguration.Builder {

    public j(Context context) {
        super(context);
    }

    /** diskCache(cache) */
    public j a(DiskCache diskCache) {
        diskCache(diskCache);
        return this;
    }

    /** build() */
    public h a() {
        return new h(build());
    }
}
