package mobi.zennotix.beacons.sdk.util;

/**
 * Logging of the beacon SDK: user messages are always written, verbose and debug messages only
 * when full logging is turned on for the "Harald" tag (adb shell setprop log.tag.Harald VERBOSE).
 */
public final class Log {

    private static final String FULL_LOGGING_TAG = "Harald";

    private Log() {
    }

    public static boolean isFullLoggingEnabled() {
        return android.util.Log.isLoggable(FULL_LOGGING_TAG, android.util.Log.VERBOSE);
    }

    public static void userLog(String tag, String message) {
        android.util.Log.i(tag, String.valueOf(message));
    }

    public static void v(String tag, String message) {
        if (isFullLoggingEnabled()) {
            android.util.Log.v(tag, String.valueOf(message));
        }
    }

    public static void d(String tag, String message) {
        if (isFullLoggingEnabled()) {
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
