// Shortened library name for this build: com.b.a.b.a.c_2 is Universal Image Loader's
// FailReason.FailType, the served enum's constants under the short name (see b_2).
package com.b.a.b.a;

public enum c_2 {
    IO_ERROR, DECODING_ERROR, NETWORK_DENIED, OUT_OF_MEMORY, UNKNOWN
}
