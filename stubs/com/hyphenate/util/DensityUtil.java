// Local replacement of the chat SDK for this build: unit conversion helper.
package com.hyphenate.util;

import android.content.Context;

public class DensityUtil {

	public static int sp2px(Context context, float spValue) {
		return (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
	}
}
