/*
 * Posted on the UI thread after a successful compression; hands the request id and the written
 * file path to the compressor's listener, if set.
 */
package com.calnenex.snapecg.doctor.util;

class CompressSuccessTask implements Runnable {
    final ImageCompressor outer;
    final int requestId;
    final String path;

    CompressSuccessTask(ImageCompressor outer, int id, String path) {
        this.outer = outer;
        requestId = id;
        this.path = path;
    }

    @Override
    public void run() {
        if (outer.listener != null) {
            outer.listener.onStatusMessage(requestId, path);
        }
    }
}
