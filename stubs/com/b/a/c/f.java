// Shortened library name for this build: com.b.a.c.f is Universal Image Loader's L (its log switch).
package com.b.a.c;

import com.nostra13.universalimageloader.utils.L;

public final class f {

    private f() {
    }

    /** writeLogs(flag) */
    public static void b(boolean writeLogs) {
        L.writeLogs(writeLogs);
    }
}
