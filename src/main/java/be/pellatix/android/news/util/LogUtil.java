package be.pellatix.android.news.util;

public class LogUtil {

	/**
	 * Because this is a compile-time false, the error calls below never log; the other levels have
	 * empty bodies.
	 */
	public static final boolean LOG_ENABLED = false;

	@SuppressWarnings("unused")
	public static void i(final String tag, final String message) {
	}

	@SuppressWarnings("unused")
	public static void e(final String tag, final String message) {
		if (LOG_ENABLED) {
			android.util.Log.e(tag, message);
		}
	}

	@SuppressWarnings("unused")
	public static void e(final String tag, final String message, final Throwable e) {
		if (LOG_ENABLED) {
			android.util.Log.e(tag, message, e);
		}
	}

	@SuppressWarnings("unused")
	public static void w(final String tag, final String message) {
	}

	@SuppressWarnings("unused")
	public static void w(final String tag, final String message, final Throwable e) {
	}

	@SuppressWarnings("unused")
	public static void d(final String tag, final String message) {
	}

	@SuppressWarnings("unused")
	public static void d(final String tag, final String message, final Throwable e) {
	}
}
