package mobi.zennotix.android.common.utils;

/**
 * Wrapper around {@link android.util.Log}: debug messages are written only when safe logging is
 * turned on, errors always.
 */
public final class Log {

    private static boolean loggingEnabled;

    private Log() {
    }

    public static void initSafeLogging(boolean enabled) {
        loggingEnabled = enabled;
    }

    public static void d(String tag, String message) {
        if (loggingEnabled) {
            android.util.Log.d(tag, String.valueOf(message));
        }
    }

    public static void e(String tag, String message) {
        android.util.Log.e(tag, String.valueOf(message));
    }

    public static void e(String tag, String message, Throwable throwable) {
        android.util.Log.e(tag, String.valueOf(message), throwable);
    }
}
