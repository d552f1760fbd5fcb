package com.calnenex.snapecg.doctor.util;

/**
 * Debug output; goes to LogUtil, whose output is switched off.
 */
public class Debug {

	public static void out(String text) {
		LogUtil.logInfo(text);
	}
}
