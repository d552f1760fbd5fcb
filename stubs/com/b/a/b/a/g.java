// Shortened library name for this build: com.b.a.b.a.g is Universal Image Loader's LoadedFrom,
// the served enum's constants under the short name (see com.b.a.b.c.b_2).
package com.b.a.b.a;

public enum g {
    NETWORK, DISC_CACHE, MEMORY_CACHE
}
