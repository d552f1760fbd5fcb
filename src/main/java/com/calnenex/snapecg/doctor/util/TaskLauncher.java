package com.calnenex.snapecg.doctor.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.calnenex.snapecg.doctor.callback.BackgroundTask;
import com.calnenex.snapecg.doctor.executor.ExecutorPools;

import org.json.JSONException;

import java.io.IOException;

/**
 * Runs a BackgroundTask: prepare() on the caller's thread, call() on the net pool, then
 * completeTask(result) on the main looper. An exception from call() is reported as -1
 * (IOException), -2 (JSONException) or -3 (anything else).
 */
public class TaskLauncher {

	public static void execute(Context context, final BackgroundTask task) {
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		task.prepare();
		ExecutorPools.getNetPool().execute(new Runnable() {
			@Override
			public void run() {
				int result;
				try {
					result = task.call();
				} catch (IOException e) {
					LogUtil.logException("TaskLauncher", e);
					result = -1;
				} catch (JSONException e) {
					LogUtil.logException("TaskLauncher", e);
					result = -2;
				} catch (Exception e) {
					LogUtil.logException("TaskLauncher", e);
					result = -3;
				}
				final int code = result;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						task.completeTask(code);
					}
				});
			}
		});
	}

	public static void launch(Context context, BackgroundTask task) {
		execute(context, task);
	}

	public static void start(Context context, BackgroundTask task) {
		execute(context, task);
	}
}
