package be.pellatix.android.news.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import be.pellatix.android.news.data.ImageProvider;

/**
 * Runs one-time migrations when the stored version code differs from the installed one.
 */
public final class UpgradeUtil {
    private static final int VERSIONCODE_INVALID = -1;
    private static final int VERSIONCODE_REFRESH_REGISTRATION = 3002002;
    private static final int VERSIONCODE_CLEAR_CACHED_BUTTONS = 2009001;
    private static final int VERSIONCODE_ONBOARDING_UPDATE = 3005000;

    public static void upgrade(Context context) {
        final int previousVersion = PreferencesUtil.getApplicationVersionCode(context);
        int currentVersion = getCurrentVersionCode(context);

        // Every step checks against the previous version, so a jump across several releases runs
        // all the migrations that apply.
        if (previousVersion != currentVersion) {
            if (previousVersion < VERSIONCODE_REFRESH_REGISTRATION && PreferencesUtil.isSubscribedToAnyChannel(context)) {
                new PushRegistrationTask(context, true).execute();
            }
            if (previousVersion < VERSIONCODE_CLEAR_CACHED_BUTTONS) {
                ImageProvider.getInstance().clearOldImageCache(context);
            }

            // The new version is stored last, after the migrations, so the checks above still see
            // the old value.
            PreferencesUtil.setApplicationVersionCode(context, currentVersion);
        }
    }

    public static boolean isFirstTimeLaunch(Context context) {
        // A stored version code of 0 means the app has not run before.
        return PreferencesUtil.getApplicationVersionCode(context) == 0;
    }

    public static boolean shouldShowOnboarding(Context context) {
        // True on first launch as well, because 0 is below the threshold.
        return PreferencesUtil.getApplicationVersionCode(context) < VERSIONCODE_ONBOARDING_UPDATE;
    }

    /**
     * Returns -1 if the app's own package cannot be found.
     */
    private static int getCurrentVersionCode(Context context) {
        int versionCode = VERSIONCODE_INVALID;

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            //Self referencing, this shouldn't ever happen.
        }

        return versionCode;
    }
}
