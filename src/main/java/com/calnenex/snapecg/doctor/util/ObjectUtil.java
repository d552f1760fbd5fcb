/*
 * Same test as StringUtils.isEmpty: null or empty text.
 */
package com.calnenex.snapecg.doctor.util;

public class ObjectUtil {

	public static boolean isEmpty(String value) {
		return StringUtils.isEmpty(value);
	}
}
