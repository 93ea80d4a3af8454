package be.pellatix.android.news.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import be.pellatix.android.news.app.AppState;

/**
 * Whether the device has a network connection, asked through the activity on screen.
 */
public final class ConnectionUtil {

    private ConnectionUtil() {
    }

    /**
     * Counts as online when no activity is on screen to ask.
     */
    public static boolean isOnline() {
        Activity activity = AppState.getInstance().getCurrentActivity();
        if (activity == null) {
            return true;
        }
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager == null ? null : manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
