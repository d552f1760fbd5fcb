package com.calnenex.snapecg.doctor.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式工具类. Times are read from unix seconds (10 digits), milliseconds (13 digits),
 * yyyyMMddHHmmss (14 digits) or "yyyy-MM-dd[ HH:mm[:ss]]". The stored form of a time (record
 * createTime and the other record times) is mode 1, "yyyy-MM-dd HH:mm:ss".
 */
public class DateUtils2 {

	private static final String[] INPUT_PATTERNS = { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd",
			"yyyyMMddHHmmss" };

	/**
	 * Milliseconds of a time in any of the accepted forms; -1 when unreadable.
	 */
	private static long toMillis(String value) {
		if (value == null)
			return -1;
		value = value.trim();
		if (value.matches("\\d{10}"))
			return Long.parseLong(value) * 1000;
		if (value.matches("\\d{13}"))
			return Long.parseLong(value);
		for (String pattern : INPUT_PATTERNS) {
			SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
			format.setLenient(false);
			ParsePosition position = new ParsePosition(0);
			Date date = format.parse(value, position);
			if (date != null && position.getIndex() == value.length())
				return date.getTime();
		}
		return -1;
	}

	/**
	 * Mode 1: "yyyy-MM-dd HH:mm:ss"; 2: "yyyyMMddHHmmss" (file names); 4: "yyyy-MM-dd";
	 * 5: "HH:mm".
	 */
	private static String pattern(int mode) {
		switch (mode) {
		case 2:
			return "yyyyMMddHHmmss";
		case 4:
			return "yyyy-MM-dd";
		case 5:
			return "HH:mm";
		default:
			return "yyyy-MM-dd HH:mm:ss";
		}
	}

	/**
	 * The time in the mode's format; unreadable text is returned as it is.
	 */
	public static String formatTime(String value, int mode) {
		long millis = toMillis(value);
		if (millis < 0)
			return value;
		return new SimpleDateFormat(pattern(mode), Locale.US).format(new Date(millis));
	}

	public static String formatDate(String value, int mode) {
		return formatTime(value, mode);
	}

	public static String format(String value, int mode) {
		return formatTime(value, mode);
	}

	public static String formatDateTime(String value, int mode) {
		return formatTime(value, mode);
	}

	public static String formatMillis(String value, int mode) {
		return formatTime(value, mode);
	}

	/**
	 * The server's time format; null means now.
	 */
	public static String formatDate(String value) {
		return formatTime(value == null ? String.valueOf(System.currentTimeMillis()) : value, 1);
	}

	public static String getCurrentTime() {
		return formatTime(String.valueOf(System.currentTimeMillis()), 1);
	}

	/**
	 * The name the device gives a record's XML file: the time as digits.
	 */
	public static String toFileDateName(String createTime) {
		return formatTime(createTime, 2);
	}

	/**
	 * Mode 1: the time in milliseconds ("0" when unreadable); other modes as formatTime.
	 */
	public static String convertTime(String value, int mode) {
		if (mode == 1)
			return String.valueOf(Math.max(toMillis(value), 0));
		return formatTime(value, mode);
	}

	/**
	 * The time in unix seconds ("0" when unreadable), as the news list expects last_time.
	 */
	public static String convertDate(String value, int mode) {
		return String.valueOf(Math.max(toMillis(value), 0) / 1000);
	}

	/**
	 * A chat time in milliseconds as "MM-dd HH:mm"; "" when there is none.
	 */
	public static String formatTime(long millis) {
		return millis <= 0 ? "" : new SimpleDateFormat("MM-dd HH:mm", Locale.US).format(new Date(millis));
	}

	/**
	 * Seconds as "HH:mm:ss".
	 */
	public static String formatDuration(int seconds) {
		return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
	}

	public static String formatCount(int seconds) {
		return formatDuration(seconds);
	}

	/**
	 * A measured value rounded to a whole number; unreadable text is returned as it is.
	 */
	public static String formatValue(String value, int mode) {
		try {
			return String.valueOf(Math.round(Double.parseDouble(value.trim())));
		} catch (Exception e) {
			return value;
		}
	}

	/**
	 * Whole days since a time given as digits; 0 when unreadable.
	 */
	public static long daysSince(String digits) {
		long millis = toMillis(digits);
		return millis < 0 ? 0 : (System.currentTimeMillis() - millis) / (24 * 60 * 60 * 1000L);
	}
}
