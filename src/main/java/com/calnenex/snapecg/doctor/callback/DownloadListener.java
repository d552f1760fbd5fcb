/*
 * Callback that reports whether a record download succeeded, passing that record.
 */
package com.calnenex.snapecg.doctor.callback;

import com.calnenex.snapecg.doctor.model.Record;

public interface DownloadListener {
    public void onDownloadFinish(boolean result, Record record);
}
