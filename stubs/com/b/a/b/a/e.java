// Shortened library name for this build: com.b.a.b.a.e is Universal Image Loader's ImageScaleType
// (the constants the app uses; f_2 hands each on to the served enum by name).
package com.b.a.b.a;

public enum e {
    EXACTLY
}
