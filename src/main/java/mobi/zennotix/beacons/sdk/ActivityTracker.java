package mobi.zennotix.beacons.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import mobi.zennotix.beacons.sdk.services.ITPBeaconService;

/**
 * Follows the app's activities: knows the one in the foreground (alerts are shown on it) and tells
 * the running SDK when the app comes back to the foreground.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    private static ActivityTracker instance;

    public final int minSdk;
    private Activity currentActivity;

    private ActivityTracker(int minSdk) {
        this.minSdk = minSdk;
    }

    public static synchronized ActivityTracker createLifecycleCallbacks(int minSdk) {
        instance = new ActivityTracker(minSdk);
        return instance;
    }

    public static synchronized ActivityTracker getInstance() {
        return instance;
    }

    /**
     * The activity in the foreground, null when the app is in the background.
     */
    public static synchronized Activity getCurrentActivity() {
        return instance == null ? null : instance.currentActivity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        synchronized (ActivityTracker.class) {
            currentActivity = activity;
        }
        if (BeaconPrefs.isSdkRunning(activity)) {
            AlarmScheduler.getInstance().trigger(activity, ITPBeacon.getConfiguration(), ITPBeaconService.COMMAND_ON_APP_RESUMED);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        synchronized (ActivityTracker.class) {
            if (currentActivity == activity) {
                currentActivity = null;
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
