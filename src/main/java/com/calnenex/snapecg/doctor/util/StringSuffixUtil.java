/*
 * Strips a suffix when present: removeSuffix("report.pdf", ".pdf") gives "report", and a string
 * without the suffix comes back unchanged.
 */
package com.calnenex.snapecg.doctor.util;

/**
 * 
 * 类名称：StringSuffixUtil<br>
 * 类描述：去掉字符串的后缀<br>
 */
public class StringSuffixUtil {

	public static String removeSuffix(String from, String to) {
		if (from.endsWith(to)) {
			return from.substring(0, from.length() - to.length());
		} else {
			return from;
		}

	}

}
