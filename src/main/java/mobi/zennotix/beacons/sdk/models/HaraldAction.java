package mobi.zennotix.beacons.sdk.models;

import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;

import mobi.zennotix.beacons.sdk.api.models.Action;
import mobi.zennotix.beacons.sdk.util.Log;

/**
 * Read-only view of an action handed to the app callback.
 */
public class HaraldAction {

    private static final String TAG = "Harald-" + HaraldAction.class.getSimpleName();
    private String notification;
    private String alert;
    private URL url;

    public HaraldAction(Action action) {
        this.notification = action.getNotification();
        this.alert = action.getAlert();

        // A null, empty or malformed URL leaves url null; a malformed one is only logged.
        if (!TextUtils.isEmpty(action.getUrl())) {
            try {
                this.url = new URL(action.getUrl());
            } catch (MalformedURLException e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
    }

    public String getNotification() {
        return notification;
    }

    public String getAlert() {
        return alert;
    }

    public URL getUrl() {
        return url;
    }
}
