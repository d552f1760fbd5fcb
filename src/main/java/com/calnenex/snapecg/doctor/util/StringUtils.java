package com.calnenex.snapecg.doctor.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.config.EcgApplication;
import com.calnenex.snapecg.doctor.database.ColumnType;
import com.calnenex.snapecg.doctor.ui.BrowserActivity;
import com.igexin.sdk.PushManager;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * 字符串、校验、视图等通用工具类. Several names are kept for one job, as the callers use them.
 */
public class StringUtils {

	/**
	 * Open activities, so that exitApp can finish them all.
	 */
	private static final List<Activity> activities = new ArrayList<Activity>();

	/* ---------- 判空 ---------- */

	/**
	 * Null, or empty text.
	 */
	public static boolean isEmpty(Object value) {
		return value == null || value.toString().length() == 0;
	}

	/**
	 * A status or type of 0 counts as not set.
	 */
	public static boolean isEmpty(int value) {
		return value == 0;
	}

	public static boolean isTextEmpty(Editable text) {
		return isEmpty(text);
	}

	/**
	 * Null, or only whitespace.
	 */
	public static boolean isBlank(Object value) {
		return value == null || value.toString().trim().length() == 0;
	}

	/**
	 * As isEmpty, and also "null", which optString gives for a JSON null.
	 */
	public static boolean isNullOrEmpty(Object value) {
		return isEmpty(value) || "null".equals(value.toString());
	}

	public static String nullToEmpty(String value) {
		return value == null ? "" : value;
	}

	public static String defaultIfEmpty(String value, String defaultValue) {
		return isEmpty(value) ? defaultValue : value;
	}

	/**
	 * Not verified while no hospital id is set ("" or "0").
	 */
	public static boolean isUnverified(String reviewer) {
		return isEmpty(reviewer) || "0".equals(reviewer);
	}

	/* ---------- 数字 ---------- */

	/**
	 * Lenient: unreadable text gives 0.
	 */
	public static double parseDouble(String value) {
		try {
			return Double.parseDouble(value.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	public static double toDouble(String value) {
		return parseDouble(value);
	}

	public static double parsePrice(String value) {
		return parseDouble(value);
	}

	public static double formatCost(String value) {
		return parseDouble(value);
	}

	/**
	 * Lenient: a decimal is truncated, unreadable text gives 0.
	 */
	public static long parseLong(String value) {
		try {
			return Long.parseLong(value.trim());
		} catch (Exception e) {
			return (long) parseDouble(value);
		}
	}

	public static long toLong(String value) {
		return parseLong(value);
	}

	public static int parseInt(String value) {
		return (int) parseLong(value);
	}

	public static int toInt(String value) {
		return parseInt(value);
	}

	public static int parseIntSafe(String value) {
		return parseInt(value);
	}

	public static int parseIndex(String value) {
		return parseInt(value);
	}

	/**
	 * A record's duration in seconds.
	 */
	public static int parseDuration(String value) {
		return parseInt(value);
	}

	public static int parseSampleRate(String duration) {
		return parseInt(duration);
	}

	public static short toShort(String value) {
		return (short) parseInt(value);
	}

	/**
	 * "1" or "true" (any case).
	 */
	public static boolean parseBoolean(String value) {
		return "1".equals(value) || "true".equalsIgnoreCase(value);
	}

	/**
	 * One decimal place, e.g. 4.59 gives 4.6.
	 */
	public static float roundFloat(float value) {
		return Math.round(value * 10) / 10f;
	}

	/**
	 * Digits only.
	 */
	public static boolean isNumber(String value) {
		return value != null && value.matches("\\d+");
	}

	/**
	 * A non-negative amount with at most two decimals, or "-1" (not offered).
	 */
	public static boolean isValidPrice(String value) {
		return "-1".equals(value) || value != null && value.matches("\\d+(\\.\\d{1,2})?");
	}

	public static boolean isValidNumber(String value) {
		return isValidPrice(value);
	}

	/**
	 * Two decimals at most and no trailing zeros, e.g. "12.50" gives "12.5"; "-1" and "0" stay.
	 */
	public static String formatPrice(String value) {
		try {
			return new BigDecimal(value.trim()).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros()
					.toPlainString();
		} catch (Exception e) {
			return value;
		}
	}

	/**
	 * A tag id without spaces or quotes.
	 */
	public static String normalizeId(String id) {
		return id.replace(" ", "").replace("\"", "");
	}

	/**
	 * "#RRGGBB" (or a colour name); gray when unreadable.
	 */
	public static int parseColor(String color) {
		try {
			return Color.parseColor(color);
		} catch (Exception e) {
			return Color.GRAY;
		}
	}

	public static int toColor(String color) {
		return parseColor(color);
	}

	public static String getOptString(JSONObject object, String key) {
		return object.isNull(key) ? "" : object.optString(key);
	}

	/* ---------- 账号、密码校验 ---------- */

	/**
	 * A mainland mobile number: 11 digits starting with 1.
	 */
	public static boolean isMobileNumber(String value) {
		return value != null && value.matches("1\\d{10}");
	}

	public static boolean isEmail(String value) {
		return value != null && value.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
	}

	public static boolean isValidEmail(String value) {
		return isEmail(value);
	}

	/**
	 * Called where the value is stored as the e-mail (doc_email), with the e-mail countdown.
	 */
	public static boolean isPhoneNumber(String value) {
		return isEmail(value);
	}

	public static boolean isPhoneOrEmail(String value) {
		return isMobileNumber(value) || isEmail(value);
	}

	public static boolean isValidAccount(String value) {
		return isPhoneOrEmail(value);
	}

	/**
	 * True when the text holds anything but visible ASCII (spaces, Chinese ...).
	 */
	public static boolean hasIllegalChar(String value) {
		return !value.matches("[\\x21-\\x7E]*");
	}

	public static boolean containsIllegalChar(String value) {
		return hasIllegalChar(value);
	}

	public static boolean hasNoBlank(String value) {
		return !value.matches("(?s).*\\s.*");
	}

	/**
	 * A password is 6 to 16 characters.
	 */
	public static boolean isPasswordLengthValid(String password) {
		return password != null && password.length() >= 6 && password.length() <= 16;
	}

	public static boolean isValidPassword(String password) {
		return isPasswordLengthValid(password);
	}

	public static boolean isPasswordValid(String password) {
		return isPasswordLengthValid(password);
	}

	public static boolean isValidPasswordFormat(String password) {
		return isPasswordLengthValid(password);
	}

	/**
	 * Letters (any script), digits, spaces and the name dots only.
	 */
	public static boolean isValidName(String name) {
		return name.matches("[\\p{L}\\p{N} ·.]+");
	}

	public static boolean isNameLengthValid(String name) {
		return name.length() <= 38;
	}

	/* ---------- 性别 ---------- */

	/**
	 * Sex code to label: "2" male, "1" female (as EditSexActivity stores it), else "".
	 */
	public static String codeToLabel(String code, Context context) {
		if ("2".equals(code))
			return context.getString(R.string.profile_column_gender_male);
		if ("1".equals(code))
			return context.getString(R.string.profile_column_gender_female);
		return "";
	}

	/**
	 * A patient's sex code to label: patients use "1" male, "2" female (PatientInfoActivity).
	 */
	public static String getGenderText(String code, Context context) {
		if ("1".equals(code))
			return context.getString(R.string.profile_column_gender_male);
		if ("2".equals(code))
			return context.getString(R.string.profile_column_gender_female);
		return "";
	}

	public static String formatSex(String code, Context context) {
		return getGenderText(code, context);
	}

	public static String getSexText(String code, Context context) {
		return getGenderText(code, context);
	}

	/**
	 * A gender picker label back to its code; "0" when it is neither.
	 */
	public static String labelToCode(String label, Context context) {
		if (context.getString(R.string.profile_column_gender_male).equals(label))
			return "2";
		if (context.getString(R.string.profile_column_gender_female).equals(label))
			return "1";
		return "0";
	}

	public static String toLevelCode(String label, Context context) {
		return labelToCode(label, context);
	}

	public static void setSexIcon(ImageView imageView, String code) {
		imageView.setImageResource("1".equals(code) ? R.drawable.ic_sex_male : R.drawable.ic_sex_female);
	}

	/* ---------- 拼音 ---------- */

	/**
	 * Chinese characters become lower-case pinyin without tones; other characters stay, in lower
	 * case, so that the sort key does not depend on case.
	 */
	public static String toPinyin(String text) {
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
		StringBuilder builder = new StringBuilder();
		for (char c : nullToEmpty(text).toCharArray()) {
			String[] pinyin = null;
			try {
				pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				LogUtil.logException("StringUtils", e);
			}
			builder.append(pinyin != null && pinyin.length > 0 ? pinyin[0] : String.valueOf(Character.toLowerCase(c)));
		}
		return builder.toString();
	}

	/**
	 * Upper-case first letter A-Z, otherwise "#".
	 */
	public static String firstLetter(String pinyin) {
		String letter = isEmpty(pinyin) ? "#" : pinyin.substring(0, 1).toUpperCase();
		return letter.matches("[A-Z]") ? letter : "#";
	}

	/* ---------- 视图 ---------- */

	/**
	 * Gives the view a fixed width; nothing happens when it already has it (so the layout
	 * listeners that call this do not loop) or when the width is not measured yet (0).
	 */
	public static void setViewWidth(View view, int width) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		if (width > 0 && params != null && params.width != width) {
			params.width = width;
			view.setLayoutParams(params);
		}
	}

	public static void setWidth(TextView view, int width) {
		setViewWidth(view, width);
	}

	/**
	 * Marks a required field: a red "*" before the label.
	 */
	public static void decorateLabel(TextView label) {
		SpannableStringBuilder text = new SpannableStringBuilder("*").append(label.getText());
		text.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		label.setText(text);
	}

	public static void applyFontStyle(TextView textView) {
		textView.setTypeface(Typeface.DEFAULT_BOLD);
	}

	public static void setBackgroundRes(View view, int resId) {
		view.setBackgroundResource(resId);
	}

	/**
	 * Decimal input with at most two decimals.
	 */
	public static void setPriceFilter(EditText editText) {
		editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		editText.setFilters(new InputFilter[] { new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
						+ dest.subSequence(dend, dest.length());
				return result.matches("-?\\d*(\\.\\d{0,2})?") ? null : "";
			}
		} });
	}

	public static void setupNumberInput(EditText editText) {
		editText.setInputType(InputType.TYPE_CLASS_NUMBER);
	}

	public static void showToast(Context context, int resId) {
		ToastUtil.show(context, resId);
	}

	public static String deleteLastChar(String text) {
		return text.length() == 0 ? text : text.substring(0, text.length() - 1);
	}

	public static String removeLastChar(String text) {
		return deleteLastChar(text);
	}

	/* ---------- 文件、图片 ---------- */

	public static boolean fileExists(String path) {
		return path != null && new File(path).exists();
	}

	public static long getFileSizeKb(String path) {
		return new File(path).length() / 1024;
	}

	/**
	 * Small enough to upload without compressing: the 512 KB that ImageCompressor aims at.
	 */
	public static boolean isSmallEnough(String path) {
		return getFileSizeKb(path) <= 512;
	}

	/**
	 * Decodes with a power-of-two sample size so the longer side is at most about maxLen.
	 */
	public static Bitmap loadScaledBitmap(String path, int maxLen) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= maxLen)
			sample *= 2;
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * A picked image as a file path: file:// as is, content:// through the media store, or else
	 * copied into the cache dir. Null when it cannot be read.
	 */
	public static String getPathFromUri(Context context, Uri uri) {
		if ("file".equals(uri.getScheme()))
			return uri.getPath();
		try {
			try {
				Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA },
						null, null, null);
				if (cursor != null) {
					String path = null;
					try {
						path = cursor.moveToFirst() ? cursor.getString(0) : null;
					} finally {
						cursor.close();
					}
					if (fileExists(path))
						return path;
				}
			} catch (Exception e) {
				LogUtil.logException("StringUtils", e);
			}
			File file = new File(context.getCacheDir(), "picked_image");
			InputStream in = context.getContentResolver().openInputStream(uri);
			try {
				OutputStream out = new FileOutputStream(file);
				try {
					byte[] buffer = new byte[8192];
					int len;
					while ((len = in.read(buffer)) != -1)
						out.write(buffer, 0, len);
				} finally {
					out.close();
				}
			} finally {
				in.close();
			}
			return file.getPath();
		} catch (Exception e) {
			LogUtil.logException("StringUtils", e);
			return null;
		}
	}

	/* ---------- 系统 ---------- */

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean isTablet(Context context) {
		return (context.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	public static boolean isEnglishLocale(Context context) {
		return "en".equals(context.getResources().getConfiguration().locale.getLanguage());
	}

	public static boolean isChineseLocale(Context context) {
		return "zh".equals(context.getResources().getConfiguration().locale.getLanguage());
	}

	/**
	 * Whether the activity is still usable.
	 */
	public static boolean checkContext(Activity activity) {
		return activity != null && !activity.isFinishing();
	}

	/**
	 * The OS version sent as sys_no.
	 */
	public static String getSystemNumber() {
		return Build.VERSION.RELEASE;
	}

	public static void applyPushSetting(boolean on) {
		Context context = EcgApplication.getAppContext();
		if (on)
			PushManager.getInstance().turnOnPush(context);
		else
			PushManager.getInstance().turnOffPush(context);
	}

	/**
	 * Opens the page in the in-app browser.
	 */
	public static void openUrl(Context context, String url) {
		context.startActivity(new Intent(context, BrowserActivity.class).putExtra("url", url));
	}

	/**
	 * "alter table T add column C type" for a schema upgrade.
	 */
	public static String alterAddColumn(String table, String column, ColumnType type) {
		String sqlType = type == ColumnType.INTEGER ? "integer" : type == ColumnType.FLOAT ? "real" : "text";
		return "alter table " + table + " add column " + column + " " + sqlType;
	}

	/* ---------- Activity 栈 ---------- */

	public static void addActivity(Activity activity) {
		activities.add(activity);
	}

	public static void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	/**
	 * Finishes every open activity.
	 */
	public static void exitApp() {
		for (Activity activity : new ArrayList<Activity>(activities))
			activity.finish();
		activities.clear();
	}
}
