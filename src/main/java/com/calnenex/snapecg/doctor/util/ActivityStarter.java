/*
 * Runs a version check as a BackgroundTask through TaskLauncher: call asks the server and sorts
 * the answer into a result code, and completeTask opens the update screen or shows a toast with
 * the outcome.
 */
package com.calnenex.snapecg.doctor.util;

import android.app.Activity;
import android.content.Intent;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.callback.BackgroundTask;
import com.calnenex.snapecg.doctor.config.EcgApplication;
import com.calnenex.snapecg.doctor.download.HttpApi;
import com.calnenex.snapecg.doctor.download.ResponseParser;
import com.calnenex.snapecg.doctor.model.OwnerInfo;
import com.calnenex.snapecg.doctor.ui.UpdateActivity;

import org.json.JSONException;

import java.io.IOException;

/**
 * Starts screens that need a server check first.
 */
public class ActivityStarter {

	private static final int NEW_VERSION = 1;
	private static final int LATEST_VERSION = 2;

	/**
	 * Asks the server for the latest version and opens UpdateActivity when its code is above
	 * this build's. Otherwise a toast says so, if asked for.
	 */
	public static void checkUpdate(final Activity activity, final boolean showLatestToast) {
		TaskLauncher.execute(activity, new BackgroundTask() {

			// Set in call and read in completeTask, which runs after it.
			private OwnerInfo versionInfo;

			@Override
			public void prepare() {
			}

			@Override
			public int call() throws IOException, JSONException {
				String result = HttpApi.postApi("/doctor/checkVersion/", HttpApi.appTypeParams());
				// A disabled API result gives 0, which matches neither code, so completeTask shows
				// the check-failed toast when asked to.
				if (!ResponseParser.parseApiResult(result).isEnabled())
					return 0;
				versionInfo = ResponseParser.parseVersionInfo(result);
				// The version info's title holds the server's version code; unreadable text parses
				// as 0.
				return StringUtils.parseInt(versionInfo.getOwnerTitle()) > EcgApplication.getVersionCode()
						? NEW_VERSION : LATEST_VERSION;
			}

			@Override
			public void completeTask(int result) {
				// versionInfo is set whenever call returned NEW_VERSION, so the extra carries the
				// parsed info.
				if (result == NEW_VERSION)
					activity.startActivity(new Intent(activity, UpdateActivity.class).putExtra("updateApk", versionInfo));
				else if (showLatestToast)
					ToastUtil.show(activity, result == LATEST_VERSION ? R.string.latest_version : R.string.check_version_failed);
			}
		});
	}
}
