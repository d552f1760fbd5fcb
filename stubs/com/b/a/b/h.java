// Shortened library name for this build: com.b.a.b.h is Universal Image Loader's
// ImageLoaderConfiguration (built by j), holding the served configuration.
package com.b.a.b;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public final class h {

    final ImageLoaderConfiguration configuration;

    h(ImageLoaderConfiguration configuration) {
        this.configuration = configuration;
    }
}
