/*
 * Application subclass that sets up process-wide state at startup and exposes it through static
 * getters. This state covers storage directories, screen size, version info, chat setup, and a
 * lazily created image loader with three cached sets of display options. onCreate assigns
 * appContext first, because initDirectories uses it for the WindowManager and because AppSettings
 * builds its singleton from getAppContext(). The logged-in doctor's EcgReport config is cached in
 * a static field, loaded from ConfigStore on first demand and saved back whenever it is set. The
 * static getters return null or zero until onCreate has run.
 */
package com.calnenex.snapecg.doctor.config;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.multidex.MultiDex;
import android.view.WindowManager;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.chat.ChatHelper;
import com.calnenex.snapecg.doctor.chat.db.DbOpenHelper;
import com.calnenex.snapecg.doctor.model.EcgReport;
import com.calnenex.snapecg.doctor.ui.widget.RoundedBitmapDisplayer;
import com.calnenex.snapecg.doctor.util.ConfigStore;
import com.calnenex.snapecg.doctor.util.DateUtils2;
import com.calnenex.snapecg.doctor.util.FileUtil;
import com.calnenex.snapecg.doctor.util.ServiceManager;
import com.calnenex.snapecg.doctor.util.StringUtils;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.utils.L;

public class EcgApplication extends Application {

	private static String rootDir;
	private static String imageDir;
	private static String reportDir;
	private static String audioDir;
	private static String ecgHistoryDir;
	private static String cacheDir;
	private static String crashLogDir;

	private static EcgApplication instance;

	private static EcgReport appConfig;

	private static Context appContext;

	private static int screenWidth = 0;
	private static int screenHeight = 0;

	private static int versionCode = 0;

	private static String versionName = "";

	//加载器
	private static ImageLoader imageLoader;

	//网络图片显示配置
	private static DisplayImageOptions displayOptions;

	//网络图片显示配置
	private static DisplayImageOptions photoOptions;

	private static DisplayImageOptions thumbnailOptions;

	public static String serverAddress = "";

	@Override
	public void onCreate() {
		MultiDex.install(this);
		super.onCreate();
		// Assigned before any other step, so that initDirectories and later static callers find a
		// context.
		appContext = getApplicationContext();
		instance = this;

		try {
			// If the package lookup fails, versionCode stays 0 and versionName stays "", so
			// getVersionDisplay returns "" + "(" + 0 + ")" = "(0)".
			PackageInfo pi = appContext.getPackageManager().getPackageInfo("com.calnenex.snapecg.doctor", 0);
			versionCode = pi.versionCode;
			versionName = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		initDirectories();

		//初始化环信
		ChatHelper.getInstance().init(appContext);
		// Lowercase output, no tone marks, and ü written as v; the one conversion below discards
		// its result and only runs the converter once at startup.
		HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
		defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		defaultFormat.setVCharType(HanyuPinyinVCharType.WITH_V);
		try {
			PinyinHelper.toHanyuPinyinStringArray('s', defaultFormat);
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			e.printStackTrace();
		}

		ServiceManager.getInstance().init(this);

		// Must run after initDirectories, which sets crashLogDir.
		cleanOldCrashLogs();
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		MultiDex.install(this);
	}

	/**
	 * The root is on external storage when it is mounted, otherwise in the internal cache;
	 * cacheDir always points to the internal cache. The root ends in "/", so each subdirectory is
	 * a plain concatenation, such as rootDir + "image/".
	 */
	private void initDirectories() {
		if (Environment.MEDIA_MOUNTED.equals(
				Environment.getExternalStorageState())) {
			rootDir = Environment.getExternalStorageDirectory().getAbsolutePath();
		} else {
			rootDir = getCacheDir().getAbsolutePath();
		}

		cacheDir = getCacheDir().getAbsolutePath();

		rootDir += "/mhealth365/snapecgdoctor/";
		imageDir = rootDir + "image/";
		reportDir = rootDir + "report/";
		audioDir = rootDir + "audio/";
		ecgHistoryDir = rootDir + "ecg_history/";
		crashLogDir = rootDir + "crash_log/";

		FileUtil.ensureDirectory(rootDir);
		FileUtil.ensureDirectory(imageDir);
		FileUtil.ensureDirectory(reportDir);
		FileUtil.ensureDirectory(audioDir);
		FileUtil.ensureDirectory(ecgHistoryDir);
		FileUtil.ensureDirectory(crashLogDir);

		WindowManager wm = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
		screenWidth = wm.getDefaultDisplay().getWidth();
		screenHeight = wm.getDefaultDisplay().getHeight();
	}

	/**
	 * 首次使用时初始化图片加载器
	 */
	public static ImageLoader getImageLoader() {
		// Built on first call, with an unlimited disk cache in imageDir, so this must not be
		// called before initDirectories has set that path.
		if(imageLoader == null)
			initImageLoader(appContext);
		return imageLoader;
	}

	/**
	 * 初始化图片加载器，缓存到图片目录
	 * @param context
	 */
	private static void initImageLoader(Context context) {
		ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context)
				.diskCache(new UnlimitedDiskCache(new File(getImageDir())))
				.build();
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(configuration);
		// Turns off the image loader library's own logging.
		L.writeLogs(false);
	}

	public static DisplayImageOptions getDisplayOptions() {
		// Built on first call and reused: round-cornered images, default_header for loading, empty
		// and failed loads, exact scaling and RGB_565 bitmaps.
		if(displayOptions == null) {
			displayOptions = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.default_header)
					.showImageForEmptyUri(R.drawable.default_header)
					.showImageOnFail(R.drawable.default_header)
					.cacheInMemory(true)
					.cacheOnDisk(true)
					.considerExifParams(true)
					.imageScaleType(ImageScaleType.EXACTLY)
					.bitmapConfig(Bitmap.Config.RGB_565).displayer(new RoundedBitmapDisplayer()).build();
		}
		return displayOptions;
	}

	public static DisplayImageOptions getImageOptions() {
		return getDisplayOptions();
	}

	/**
	 * Same object as getThumbnailOptions; getImageOptions likewise returns the getDisplayOptions
	 * set.
	 */
	public static DisplayImageOptions getPictureDisplayOptions() {
		return getThumbnailOptions();
	}

	public static DisplayImageOptions getPhotoOptions() {
		if(photoOptions == null) {
			photoOptions = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.default_photo)
					.showImageForEmptyUri(R.drawable.default_photo)
					.showImageOnFail(R.drawable.default_photo)
					.cacheInMemory(true)
					.cacheOnDisk(true)
					.displayer(new SimpleBitmapDisplayer())
					.build();
		}
		return photoOptions;
	}

	public static DisplayImageOptions getThumbnailOptions() {
		if(thumbnailOptions == null) {
			thumbnailOptions = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.default_thumbnail)
					.showImageForEmptyUri(R.drawable.default_thumbnail)
					.showImageOnFail(R.drawable.default_thumbnail)
					.cacheInMemory(true)
					.cacheOnDisk(true)
					.displayer(new SimpleBitmapDisplayer())
					.build();
		}
		return thumbnailOptions;
	}

	public static String getCrashLogDir() {
		return crashLogDir;
	}

	public static Context getAppContext() {
		return appContext;
	}

	public static int getVersionCode() {
		return versionCode;
	}

	public static String getVersionName() {
		return versionName;
	}

	public static String getVersionDisplay() {
		return versionName + "(" + versionCode + ")";
	}

	public static String getRootDir() {
		return rootDir;
	}

	public static String getImageDir() {
		return imageDir;
	}

	public static String getReportDir() {
		return reportDir;
	}

	public static String getEcgHistoryDir() {
		return ecgHistoryDir;
	}

	public static EcgReport getConfig() {
		// The config is loaded from ConfigStore only when nothing is cached and a user id is
		// stored; with no stored user id and nothing set, this returns null.
		if(appConfig == null && !StringUtils.isEmpty((Object) AppSettings.getInstance().getUserId()))
			appConfig = ConfigStore.load();
		return appConfig;
	}

	public static void setConfig(EcgReport config) {
		// Updates the cache and persists the config in one step; getDoctor, saveDoctorInfo and
		// setDoctorProfile are aliases for getConfig and setConfig.
		EcgApplication.appConfig = config;
		ConfigStore.save(config);
	}

	public static EcgReport getDoctor() {
		return getConfig();
	}

	public static void saveDoctorInfo(EcgReport config) {
		setConfig(config);
	}

	public static void setDoctorProfile(EcgReport config) {
		setConfig(config);
	}

	public static EcgApplication getInstance() {
		return instance;
	}

	public static int getScreenWidth() {
		return screenWidth;
	}

	public static int getScreenHeight() {
		return screenHeight;
	}

	/**
	 * Logs out of chat, then closes the chat database, then blanks the stored password and user
	 * id.
	 */
	public void logout() {
		ChatHelper.getInstance().logout(false, null);
		DbOpenHelper.getInstance(appContext).closeDB();
		AppSettings.getInstance().clearCredentials();
	}

	public void logout2() {
		logout();
	}


	/**
	 * For each file in the crash log folder, all digit runs in the name are joined, so "a12b3.log"
	 * gives "123". That string goes to DateUtils2.daysSince, and the file is deleted when the
	 * result is over 5.
	 */
	private void cleanOldCrashLogs() {
		File crashLogPath = new File(crashLogDir);
		if(crashLogPath.exists()) {
			for(File file : crashLogPath.listFiles()) {
				Pattern pattern = Pattern.compile("\\d*");// 抽取文件名中的数字
				Matcher m = pattern.matcher(file.getName());
				String nums = "";
				while(m.find()) {
					// The pattern "\\d*" also matches empty runs between non-digits; this test
					// skips them so that only digits are joined.
					if(!"".equals(m.group()))
						nums += m.group();
				}
				if(DateUtils2.daysSince(nums) > 5)
					file.delete();
			}
		}
	}

}
