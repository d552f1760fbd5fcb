// Shortened library name for this build: com.b.a.c.a_2 is Universal Image Loader's DiskCacheUtils.
package com.b.a.c;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

public final class a_2 {

    private a_2() {
    }

    /** removeFromCache(uri, diskCache) */
    public static boolean a(String imageUri, DiskCache diskCache) {
        return DiskCacheUtils.removeFromCache(imageUri, diskCache);
    }
}
