/*
 * Converts density-independent sizes to pixels and estimates the screen diagonal in inches from
 * display metrics, keeping no state.
 */
package com.calnenex.snapecg.doctor.util;

import android.content.Context;
import android.util.DisplayMetrics;

import com.calnenex.snapecg.doctor.config.EcgApplication;

/**
 * 类名称：DisplayUtil<br>
 * 类描述：屏幕显示相关工具类<br>
 */
public class DisplayUtil {

	/**
	 * dp 转 px
	 * 
	 * @param context
	 * @param dpValue
	 * @return
	 */
	public static int dpToPx(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds to the nearest pixel, so 10 dp at density 1.5 gives
		// 15.5, which becomes 15.
		return (int) (dpValue * scale + 0.5f);
	}

	/***
	 * 屏幕尺寸
	 * @return
	 */
	public static float  getScreenSize(){
        DisplayMetrics dm = EcgApplication.getAppContext().getResources().getDisplayMetrics();    
        int w_screen = dm.widthPixels;    
        int h_screen = dm.heightPixels;
        double pow = Math.pow(w_screen, 2.0);
        // Diagonal pixels divided by dots per inch: 1080 by 1920 at 480 dpi gives about 2202.9 /
        // 480, roughly 4.59, before StringUtils.roundFloat.
        return StringUtils.roundFloat((float) (Math.sqrt(Math.pow(h_screen, 2.0) + pow) / dm.densityDpi));
	}

	public static float screenDiagonalInches() {
		return getScreenSize();
	}

}
