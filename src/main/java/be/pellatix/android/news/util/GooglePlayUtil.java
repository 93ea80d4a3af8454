/*
 * Checks Google Play services for the activity and answers true only on success; for an error the
 * user can fix, the repair dialog is shown first.
 */
package be.pellatix.android.news.util;

import android.app.Activity;
import android.app.Dialog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public final class GooglePlayUtil {

    /**
     * The request code with which the repair dialog's resolution reports back to the activity.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    private GooglePlayUtil() {
    }

    /**
     * Whether Google Play services can be used; when the user can repair them, the dialog for that
     * is shown.
     */
    public static boolean validatePlayServices(Activity activity) {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        int resultCode = availability.isGooglePlayServicesAvailable(activity);
        // Any result other than success gives false, whether or not a dialog could be shown,
        // because getErrorDialog may give null.
        if (resultCode != ConnectionResult.SUCCESS) {
            if (availability.isUserResolvableError(resultCode)) {
                Dialog dialog = availability.getErrorDialog(activity, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST);
                if (dialog != null) {
                    dialog.show();
                }
            }
            return false;
        }
        return true;
    }
}
