package be.pellatix.android.news.util;

import android.app.ActivityManager;

/**
 * Tells whether the app went to the background, from the importance the system gives its process.
 */
public final class AppLifeCycleHandler {

    private AppLifeCycleHandler() {
    }

    public static boolean isApplicationInBackground() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }
}
