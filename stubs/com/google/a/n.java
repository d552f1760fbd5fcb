// Shortened library name for this build: com.google.a.n is ZXing's Result, wrapping the served one.
package com.google.a;

import com.google.zxing.Result;

public final class n {

    private final Result result;

    public n(Result result) {
        this.result = result;
    }

    /** getText() */
    public String a() {
        return result.getText();
    }
}
