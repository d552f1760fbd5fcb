/*
 * Singleton wrapper over the private SharedPreferences file "doctorSettings". It holds the login
 * user id, username and password, display and ECG preferences, and typed get/put pass-throughs for
 * any key. Every write calls commit(), so it finishes before returning, and the boolean put
 * methods return the commit result. The instance is built when the class is first used, from
 * EcgApplication.getAppContext(), so first use has to come after EcgApplication.onCreate has set
 * that context.
 */
package com.calnenex.snapecg.doctor.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.calnenex.snapecg.doctor.util.Md5Util;
import com.calnenex.snapecg.doctor.util.StringUtils;

public class AppSettings {

	private static final AppSettings instance = new AppSettings(EcgApplication.getAppContext());

	//========================== 推送开关
	public static String pushSettingKey = "key_setting_push";

	//==========================1. 推送
	public static boolean defaultPushOn = true;
	//==========================2. 是否需要分析
	public static boolean defaultEcgAnalysis = false;
	public static int defaultFontSize = 2;
	public static String defaultSwitches = "false,false,false";
	public static int defaultMode = 1;

	public boolean screenLockOn = true;
	public boolean soundOn = true;
	/**
	 * Fallback for getScreenSize when KEY_SCREEN_SIZE has never been written.
	 */
	public float defaultScreenSize = 3.5f;// 设置默认尺寸
	/**
	 * Fallback for isScreenLock when KEY_SCREEN_LOCK has never been written.
	 */
	public boolean screenLockDefault = true;
	public boolean vibrateOn = true;
	public boolean waveScanDefault = false;
	public int defaultCount = 0;
	public boolean defaultFlag = false;

	/**
	 * 新消息提醒
	 */
	private String notificationKey = "shared_key_setting_notification";
	/**
	 * 声音提醒
	 */
	private String soundKey = "shared_key_setting_sound";
	/**
	 * 震动提醒
	 */
	private String vibrateKey = "shared_key_setting_vibrate";
	/**
	 * 扬声器播放
	 */
	private String speakerKey = "shared_key_setting_speaker";

	private Context context;
	private SharedPreferences preferences;

	private AppSettings(Context context) {
		this.context = context;
		preferences = this.context.getSharedPreferences("doctorSettings", Context.MODE_PRIVATE);
	}

	public static AppSettings getInstance() {
		return instance;
	}

	public String getUserId() {
		// Returns "" when unset or after clearCredentials; EcgApplication.getConfig loads the
		// stored config only when this is not empty.
		return preferences.getString("KEY_USER_ID", "");
	}

	public void setUserId(String userId) {
		preferences.edit().putString("KEY_USER_ID", userId).commit();
	}

	/**
	 * A non-blank password of any length other than 32 is stored as Md5Util.toMd5Hex of it. A
	 * 32-character value, such as an MD5 hex string read back from getPassword, is stored as is,
	 * so it is not hashed twice. A blank password is stored unchanged.
	 */
	public void saveCredentials(String userCode, String password) {

		String pwd = password;
		if(!StringUtils.isBlank((Object) pwd) && pwd.length() != 32)
			pwd = Md5Util.toMd5Hex(pwd);
		preferences.edit().putString("KEY_USERNAME", userCode).commit();
		preferences.edit().putString("KEY_PASSWORD", pwd).commit();
	}

	public void clearCredentials() {

		// Only the password and user id are blanked; the username stays stored.
		preferences.edit().putString("KEY_PASSWORD", "").commit();
		preferences.edit().putString("KEY_USER_ID", "").commit();
	}

	public String getUsername() {
		return preferences.getString("KEY_USERNAME", "");
	}

	public String getAccount() {
		return getUsername();
	}

	public String getPassword() {
		// Applies the same 32-character rule as saveCredentials, so a non-blank result always has
		// the form of an MD5 hex string.
		String pwd = preferences.getString("KEY_PASSWORD", "");
		if(!StringUtils.isBlank((Object) pwd) && pwd.length() != 32)
			pwd = Md5Util.toMd5Hex(pwd);
		return pwd;
	}

	public boolean isEcgAnalysis() {
		return preferences.getBoolean("KEY_ECG_ANALYSIS", defaultEcgAnalysis);
	}

	//==========================1. 尺寸
	public void setScreenSize(float size) {
		preferences.edit().putFloat("KEY_SCREEN_SIZE", size).commit();
	}

	public float getScreenSize() {
		return preferences.getFloat("KEY_SCREEN_SIZE", defaultScreenSize);
	}

	//==========================2. 锁屏
	public boolean isScreenLock() {
		return preferences.getBoolean("KEY_SCREEN_LOCK", screenLockDefault);
	}

	//==========================3. 走纸方向
	public boolean isWaveScanType() {
		return preferences.getBoolean("KEY_ECG_WAVE_SCAN_TYPE", waveScanDefault);
	}


	//==========================字符设置，通用
	public boolean putString(String key, String value) {
		// Returns the result of commit(), which is true once the value has been written to
		// storage.
		return preferences.edit().putString(key, value).commit();
	}

	public boolean putString2(String key, String value) {
		return putString(key, value);
	}

	public String getString(String key) {
		// A missing key yields "".
		return getStringOrDefault(key, "");
	}

	public String getStringOrDefault(String key, String defaultValue) {
		return preferences.getString(key, defaultValue);
	}

	public float getFloat(String key, float defaultValue) {
		return preferences.getFloat(key, defaultValue);
	}

	//==========================是非设置，通用
	public boolean putBoolean(String key, boolean value) {
		return preferences.edit().putBoolean(key, value).commit();
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		return preferences.getBoolean(key, defaultValue);
	}
}
