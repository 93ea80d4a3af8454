package mobi.zennotix.pellatix.common.utils;

/**
 * This class can be used to easely check if a specific SDK feature is available
 */
public class SDKUtils {

	/**
	 * Checks if the animations feature is available (API >= 14)
	 * @return true in case of API >= 14, false otherwise
	 */
	public static boolean areAnimationsAvailable() {
		// SDK_INT > 13 is the same as >= 14.
		return android.os.Build.VERSION.SDK_INT > 13;
	}
	
	/**
	 * Checks if the webview debug feature is available (API >= 19)
	 * @return true in case of API >= 19, false otherwise
	 */
	public static boolean isWebViewDebuggable() {
		return android.os.Build.VERSION.SDK_INT >= 19;
	}
	
	/**
	 * Checks if the multi process preferences feature is available (API > 10)
	 * @return true in case of API > 10, false otherwise
	 */
	public static boolean areMultiProcessPreferencesAvailable() {
		return android.os.Build.VERSION.SDK_INT > 10;
	}
	
	/**
	 * Checks if the bitmap alpha feature is available (API >= 12)
	 * @return true in case of API >= 12, false otherwise
	 */
	public static boolean isBitmapAlphaAvailable() {
		return android.os.Build.VERSION.SDK_INT >= 12;
	}
	
	/**
	 * True from API 19, the level that added translucent status and navigation bars.
	 */
	public static boolean areTransparentSystemControlsAvailable() {
		return android.os.Build.VERSION.SDK_INT >= 19;
	}

    /**
     * Checks if smooth scrolling is available.
     *
     * @return true is smooth scrolling is available, false otherwise.
     */
    public static boolean isSmoothScrollingAvailable() {
        return  android.os.Build.VERSION.SDK_INT >= 11;
    }

    /**
     * True below API 11, matching the complement of isSmoothScrollingAvailable.
     */
    public static boolean isGingerbread() {
        return android.os.Build.VERSION.SDK_INT < 11;
    }
}
