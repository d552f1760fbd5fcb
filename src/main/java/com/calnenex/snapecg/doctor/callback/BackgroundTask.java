/*
 * Background job contract: prepare, a throwing call that returns an int code, and completeTask,
 * which takes a code.
 */
package com.calnenex.snapecg.doctor.callback;

import java.io.IOException;

import org.json.JSONException;

public interface BackgroundTask {

    void prepare();

    int call() throws IOException, InterruptedException, JSONException;

    void completeTask(int result);
}
