/*
 * Copies a file in 64 KB chunks and creates directories; copy closes both streams through
 * try-with-resources and rethrows any failure unchecked.
 */
package com.calnenex.snapecg.doctor.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FileUtil {

	public static boolean copy(String oldFilePath, String newFilePath) {
		try {
			int byteread;
				// 读入原文件
				try (InputStream inStreamq = new FileInputStream(oldFilePath);
						FileOutputStream fs = new FileOutputStream(newFilePath)) {
					byte[] buffer = new byte[1024 * 64];

					while ((byteread = inStreamq.read(buffer)) > -1) {
						fs.write(buffer, 0, byteread);
					}
					return true;
				}
		} catch (Exception e) {
			// 抛出未声明的受检异常
			throw sneakyThrow(new Exception("makehome" + e.getMessage()));
		}
	}

	public static void ensureDirectory(String dir) {
		File dirFile = new File(dir);
		if (!dirFile.exists()) {
			dirFile.mkdirs();
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
		throw (T) throwable;
	}
}
