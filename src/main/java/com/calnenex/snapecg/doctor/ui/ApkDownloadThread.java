/*
 * Downloads the file at the activity's description URL into its apkFile on a background thread. It
 * adds the byte count to the activity's shared progress field, stores the server length in
 * fileSize, and reports through the activity's handler with message codes. Code 1 means the
 * whole-number percent changed, 2 means end of stream, 3 follows the loop when not cancelled, and
 * 4 means a zero length or any exception. The loop stops early once the activity sets cancelled.
 * The finally block closes the streams and disconnects whatever the outcome.
 */
package com.calnenex.snapecg.doctor.ui;

import java.io.Closeable;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import com.calnenex.snapecg.doctor.util.LogUtil;

class ApkDownloadThread extends Thread {

	final UpdatingActivity activity;

	ApkDownloadThread(UpdatingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		HttpURLConnection conn = null;
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			// The URL to fetch is read from the activity's description field.
			URL url = new URL(activity.description);
			// 创建连接
			conn = (HttpURLConnection) url.openConnection();
			conn.connect();
			// 获取文件大小
			activity.fileSize = conn.getContentLength();

			// Only a reported length of exactly zero skips the download; that length is the
			// divisor for every percentage below.
			if (activity.fileSize != 0) {
				// 获取输入流
				is = conn.getInputStream();

				// 创建输出流
				fos = new FileOutputStream(activity.apkFile);

				byte[] buf = new byte[1024];
				int lastProgress = 0;
				do {
					int numread = is.read(buf);
					if (numread > 0) {
						activity.progress += numread;
					}

					// Message 1 goes out whenever the integer percent differs from the last one
					// written. For example, with fileSize 2048, the first 1024-byte read lifts
					// progress to 1024, and 1024*100/2048 = 50 differs from 0, so the UI updates.
					if (lastProgress != (activity.progress * 100 / activity.fileSize)) {
						/** 发送消息 */
						activity.handler.sendEmptyMessage(1);
					}

					// A read of zero or -1 ends the download: message 2 is sent first, and because
					// cancelled is still false, message 3 follows after the loop.
					if (numread <= 0) {
						// 下载完成
						fos.close();
						activity.handler.sendEmptyMessage(2);
						break;
					}

					fos.write(buf, 0, numread);
					lastProgress = (int) (100 * activity.progress / activity.fileSize);

					LogUtil.logInfo("apk下载：" + lastProgress + "%");

				} while (!activity.cancelled);

				fos.close();
				is.close();

				// A download stopped through cancelled leaves the loop without sending message 3.
				if (!activity.cancelled) {
					activity.handler.sendEmptyMessage(3);
				}
			} else {
				activity.handler.sendEmptyMessage(4);
			}

		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, such as a malformed URL or an I/O failure, reports message 4, and the
			// finally block still releases whatever was opened.
			activity.handler.sendEmptyMessage(4);
		} finally {
			closeQuietly(fos);
			closeQuietly(is);
			if (conn != null) {
				conn.disconnect();
			}
		}

	}

	/**
	 * Closes a stream if one was opened and logs an IOException instead of throwing it, so cleanup
	 * in finally cannot raise.
	 */
	private static void closeQuietly(Closeable c) {
		if (c == null) {
			return;
		}
		try {
			c.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
