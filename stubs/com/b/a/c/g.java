// Shortened library name for this build: com.b.a.c.g is Universal Image Loader's MemoryCacheUtils.
package com.b.a.c;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

public final class g {

    private g() {
    }

    /** removeFromCache(uri, memoryCache) */
    public static void a(String imageUri, MemoryCache memoryCache) {
        MemoryCacheUtils.removeFromCache(imageUri, memoryCache);
    }
}
