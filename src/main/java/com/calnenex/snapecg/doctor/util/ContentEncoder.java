package com.calnenex.snapecg.doctor.util;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Encoding of the QR card payload: Base64 of the UTF-8 text.
 */
public class ContentEncoder {

	private static final Charset UTF_8 = Charset.forName("UTF-8");

	public static String encode(String text) {
		return Base64.encodeToString(text.getBytes(UTF_8), Base64.NO_WRAP);
	}

	/**
	 * Text that is not Base64 is returned as it is.
	 */
	public static String decode(String text) {
		try {
			return new String(Base64.decode(text, Base64.DEFAULT), UTF_8);
		} catch (IllegalArgumentException e) {
			return text;
		}
	}
}
