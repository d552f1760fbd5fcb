// Shortened library name for this build: com.b.a.b.d_2 is Universal Image Loader's
// DisplayImageOptions (built by f_2), holding the served options object.
package com.b.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public final class d_2 {

    final DisplayImageOptions options;

    d_2(DisplayImageOptions options) {
        this.options = options;
    }
}
