/*
 * Callback that receives an integer status, optionally with a message.
 */
package com.calnenex.snapecg.doctor.callback;

public interface TaskStatusListener {
    void onStatus(int result);

    void onStatusMessage(int result, String message);
}
