// Shortened library name for this build: com.google.a.s is ZXing's WriterException (final in the
// served jar, so this carries the served exception as its cause).
package com.google.a;

public final class s extends Exception {

    public s(Throwable cause) {
        super(cause);
    }
}
