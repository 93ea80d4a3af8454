package be.pellatix.android.news.util;

public final class ThreadUtil {

    public static void sleepSilently(long millis) {
        try {
            // An interrupt ends the sleep early. The interrupted status is not restored for the
            // caller.
            Thread.sleep(millis);
        } catch (InterruptedException ignored) {
        }
    }
}
