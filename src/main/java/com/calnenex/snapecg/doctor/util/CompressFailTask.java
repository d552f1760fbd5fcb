/*
 * Posted on the UI thread after a failed compression; passes the request id to the compressor's
 * listener, if set.
 */
package com.calnenex.snapecg.doctor.util;

class CompressFailTask implements Runnable {
    final ImageCompressor outer;
    final int requestId;

    CompressFailTask(ImageCompressor outer, int id) {
        this.outer = outer;
        requestId = id;
    }

    @Override
    public void run() {
        if (outer.listener != null) {
            outer.listener.onStatus(requestId);
        }
    }
}
