package com.calnenex.snapecg.doctor.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Zip helpers for downloaded records.
 */
public class FileUtils {

	/**
	 * True when every entry already sits under a top folder named like the zip (without
	 * ".zip"), so it can be extracted straight into the parent directory.
	 */
	public static boolean isUnzipped(File zip) throws IOException {
		String folder = zip.getName().substring(0, zip.getName().lastIndexOf('.')) + "/";
		ZipFile zipFile = new ZipFile(zip);
		try {
			Enumeration<? extends ZipEntry> entries = zipFile.entries();
			while (entries.hasMoreElements()) {
				if (!entries.nextElement().getName().startsWith(folder))
					return false;
			}
			return true;
		} finally {
			zipFile.close();
		}
	}

	/**
	 * Extracts every entry under destDir, creating folders. An entry that would land outside
	 * destDir is refused with an IOException.
	 */
	public static void unzipFile(File zip, String destDir) throws IOException {
		File dest = new File(destDir);
		String destPath = dest.getCanonicalPath() + File.separator;
		ZipFile zipFile = new ZipFile(zip);
		try {
			Enumeration<? extends ZipEntry> entries = zipFile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				File out = new File(dest, entry.getName());
				if (!out.getCanonicalPath().startsWith(destPath))
					throw new IOException("Zip entry outside target: " + entry.getName());
				if (entry.isDirectory()) {
					out.mkdirs();
					continue;
				}
				out.getParentFile().mkdirs();
				InputStream in = zipFile.getInputStream(entry);
				OutputStream os = new FileOutputStream(out);
				try {
					byte[] buffer = new byte[8192];
					int len;
					while ((len = in.read(buffer)) != -1)
						os.write(buffer, 0, len);
				} finally {
					os.close();
					in.close();
				}
			}
		} finally {
			zipFile.close();
		}
	}
}
