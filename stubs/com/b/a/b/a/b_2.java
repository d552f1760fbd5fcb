// Shortened library name for this build: com.b.a.b.a.b_2 is Universal Image Loader's FailReason,
// wrapping the served one.
package com.b.a.b.a;

import com.nostra13.universalimageloader.core.assist.FailReason;

public class b_2 {

    private final FailReason failReason;

    public b_2(FailReason failReason) {
        this.failReason = failReason;
    }

    /** getType() */
    public c_2 a() {
        return c_2.valueOf(failReason.getType().name());
    }
}
