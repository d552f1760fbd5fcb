/*
 * Shows messages through one static Toast, created on first use from the application context and
 * reused afterwards. A new message replaces the current toast's text instead of queuing another
 * toast behind it.
 */
package com.calnenex.snapecg.doctor.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 
 * 类名称：ToastUtil<br>
 * 类描述：优化Toast执行间隔时间过长<br>
 */
public class ToastUtil {

	private static Toast currentToast;

	public static void show(Context context, String message) {
		if (currentToast == null) {
			// The application context is kept for all later toasts.
			currentToast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG);
		} else {
			currentToast.setText(message);
		}
		currentToast.show();
	}

	public static void show(Context context, int message) {
		if (currentToast == null) {
			currentToast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG);
		} else {
			currentToast.setText(message);
		}
		currentToast.show();
	}

}
