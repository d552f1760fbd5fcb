// Shortened library name for this build: com.b.a.a.a.a.b_2 is Universal Image Loader's
// UnlimitedDiskCache (served class; this only gives it the short name).
package com.b.a.a.a.a;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;

import java.io.File;

public class b_2 extends UnlimitedDiskCache {

    public b_2(File cacheDir) {
        super(cacheDir);
    }
}
