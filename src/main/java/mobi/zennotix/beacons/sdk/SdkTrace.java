/*
 * Logs the method that called trace() as class.method:line, only when full logging is on.
 */
package mobi.zennotix.beacons.sdk;

import mobi.zennotix.beacons.sdk.util.Log;

/**
 * Writes the calling method and line to the verbose log.
 */
public final class SdkTrace {

    private static final String LOG_TAG = "Harald-" + SdkTrace.class.getSimpleName();

    private SdkTrace() {
    }

    public static void trace() {
        if (Log.isFullLoggingEnabled()) {
            // Index 0 is trace() itself, so index 1 is its caller.
            StackTraceElement caller = new Throwable().getStackTrace()[1];
            Log.v(LOG_TAG, caller.getClassName() + "." + caller.getMethodName() + ":" + caller.getLineNumber());
        }
    }
}
