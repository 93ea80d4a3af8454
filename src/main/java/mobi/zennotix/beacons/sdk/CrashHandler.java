package mobi.zennotix.beacons.sdk;

import mobi.zennotix.beacons.sdk.util.Log;

/**
 * Logs an uncaught exception of the SDK's service thread and hands it on to the default handler.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String LOG_TAG = "Harald-" + CrashHandler.class.getSimpleName();

    private final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e(LOG_TAG, "Uncaught exception in " + thread.getName(), throwable);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }
}
