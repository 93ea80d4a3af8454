package be.pellatix.android.news.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import be.pellatix.android.news.R;
import be.pellatix.android.news.model.Settings;

import java.util.regex.Pattern;

/**
 * Holds process-wide static state filled by loadData and the setters; nothing here synchronizes
 * access between threads.
 */
public class AppConfig {

	private static final int MEDIUM_WIDTH = 420;

	private static final Pattern DASH_PATTERN = Pattern.compile("\\-");

	private static String appName;
	private static String appVersion;
	private static boolean applicationIsVisible = false;
	private static String ganKey;

	private static boolean menuHasRegion;

	private static Long pushedArticleId;
	private static String pushedArticleTitle;

	private static boolean ssoEnabled;
	private static float screenDensity;
	private static int screenWidth;
	private static int screenHeight;

	public static Long getPushedArticleId() {
		return pushedArticleId;
	}

	public static void setPushedArticleId(final Long pushedArticleId) {
		AppConfig.pushedArticleId = pushedArticleId;
	}

	public static String getPushedArticleTitle() {
		return pushedArticleTitle;
	}

	public static void setPushedArticleTitle(final String pushedArticleTitle) {
		// Null is stored as an empty string, so readers of the title never see null once this
		// setter has run.
		AppConfig.pushedArticleTitle = pushedArticleTitle == null ? "" : pushedArticleTitle;
	}

	private static Settings settings = null;

	/**
	 * Must run before any getter here is used; until then the name, key, version and flags hold
	 * their defaults (null or false).
	 */
	public static void loadData(final Context context) {
		appName = context.getString(R.string.app_name);
		ganKey = context.getString(R.string.ganKey);

		ssoEnabled = context.getResources().getBoolean(R.bool.ssoEnabled);
		menuHasRegion = context.getResources().getBoolean(R.bool.hasRegion);

		try {
			final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getApplicationInfo().packageName, 0);
			// Keeps only the part before the first dash, so "3.2-beta" becomes "3.2"; a name
			// without a dash is kept whole.
			appVersion = DASH_PATTERN.split(packageInfo.versionName)[0];
		} catch (final PackageManager.NameNotFoundException e) {
			// Fallback so getAppVersion never returns null when the package lookup fails.
			appVersion = "0.0";
		}
	}

	public static String getAppName() {
		return appName;
	}

	public static String getAppVersion() {
		return appVersion;
	}

	public static String getGanKey() {
		return ganKey;
	}

	public static Settings getSettings() {
		return settings;
	}

	public static void setSettings(final Settings settings) {
		AppConfig.settings = settings;
	}

	public static void setVoted(final Context context, final int pollId) {
		// Every poll shares one preferences file with one key per poll id; mode 0 keeps it private
		// to the app.
		final SharedPreferences settings = context.getSharedPreferences("Pollvotes", 0);
		final SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("poll" + pollId, true);
		editor.apply();
	}

	public static boolean hasVoted(final Context context, final int pollId) {
		final SharedPreferences settings = context.getSharedPreferences("Pollvotes", 0);
		return settings.getBoolean("poll" + pollId, false);
	}

	public static String getJspUrl(final Context context, final String jspFileName) {
		// Push registration and channel list requests go to the registration base URL; every other
		// file uses the regular base URL.
		if (jspFileName.equals(BackendJsp.JSP_PUSH_REGISTRATION) || jspFileName.equals(BackendJsp.JSP_CHANNEL_LIST))
			return getPushBaseUrl(context) + "/" + BackendJsp.J2EE_TAG + context.getString(R.string.backendUrlElement) + "/" + jspFileName;
		else
			return getBaseUrl(context) + "/" + BackendJsp.J2EE_TAG + context.getString(R.string.backendUrlElement) + "/" + jspFileName;
	}
	
	private static String getPushBaseUrl(final Context context) {
		return String.format(context.getString(R.string.base_url_deprecated_registration), context.getString(R.string.backendDomain), context.getString(R.string.countryCode));

	}
	private static String getBaseUrl(final Context context) {
		return String.format(context.getString(R.string.base_url_deprecated), context.getString(R.string.backendDomain), context.getString(R.string.countryCode));
	}

	public static String getRes() {
		return isHighResolution() ? "HIGH" : "LOW";
	}

	public static boolean isHighResolution() {
		// Strictly wider than 420 pixels counts as high resolution; exactly 420 is LOW.
		return getScreenWidth() > MEDIUM_WIDTH;
	}

	public static boolean menuHasRegion() {
		return menuHasRegion;
	}

	public static void setMenuHasRegion(final boolean menuHasRegion) {
		AppConfig.menuHasRegion = menuHasRegion;
	}

	public static boolean isSsoEnabled() {
		return ssoEnabled;
	}

	public static float getScreenDensity() {
		return screenDensity;
	}

	public static void setScreenDensity(final float screenDensity) {
		AppConfig.screenDensity = screenDensity;
	}

	public static int getScreenWidth() {
		return screenWidth;
	}

	public static void setScreenWidth(final int screenWidth) {
		AppConfig.screenWidth = screenWidth;
	}

	public static int getScreenHeight() {
		return screenHeight;
	}

	public static void setScreenHeight(final int screenHeight) {
		AppConfig.screenHeight = screenHeight;
	}

	public static int getTeaserWidth() {
		// Integer division drops the remainder, so a width of 1000 gives 333.
		return getScreenWidth() / 3;
	}

	public static int getStartpageArticleWidth() {
		// Divides before multiplying, so 1000 gives 666 rather than 667; the teaser and article
		// widths together can fall short of the screen width.
		return (getScreenWidth() / 3) * 2;
	}

	public static boolean isApplicationIsVisible() {
		return applicationIsVisible;
	}

	public static void setApplicationIsVisible(final boolean applicationIsVisible) {
		AppConfig.applicationIsVisible = applicationIsVisible;
	}

}
