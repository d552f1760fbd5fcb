/*
 * Updates the update screen from ApkDownloadThread's messages. Code 1 shows the percent from
 * progress and fileSize, code 2 shows 100% and installs, and code 4 deletes the file downloadDir +
 * "snapEcgDoctor.apk". Other codes are ignored.
 */
package com.calnenex.snapecg.doctor.ui;

import android.os.Handler;
import android.os.Message;

import com.calnenex.snapecg.doctor.util.EcgDataUtil;

class UpdatingHandler extends Handler {

	final UpdatingActivity activity;

	UpdatingHandler(UpdatingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			/** 新下载apk */
			case 1:
				// The float division avoids truncating to zero before scaling, so progress 512 of
				// fileSize 2048 gives 25%.
				activity.progressText.setText((int) (((float) activity.progress / (float) activity.fileSize) * 100) + "%");
				activity.progressBar.setProgress((int) (((float) activity.progress / (float) activity.fileSize) * 100));
				break;
			/** 下载完成，安装。 */
			case 2:
				activity.progressText.setText("100%");
				activity.progressBar.setProgress(100);
				// The display is set to 100% before installApk runs.
				activity.installApk();
				break;

			/** 网络异常 删除文件 */
			case 4:
				/** 下载失败 */
				EcgDataUtil.deleteFile(activity.downloadDir + "snapEcgDoctor.apk");
				break;
		}
	}
}
