/*
 * Formats a millisecond timestamp with the given SimpleDateFormat pattern, in the default locale
 * and time zone.
 */
package com.valbedor.render2;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatter {
	public static String formatDate(long timestamp, String format) {
		return new SimpleDateFormat(format).format(new Date(timestamp));
	}
}
