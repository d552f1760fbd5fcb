/*
 * Single no-argument callback that signals an operation has finished.
 */
package com.calnenex.snapecg.doctor.callback;

public interface CompletionListener {
    public void onComplete();
}
