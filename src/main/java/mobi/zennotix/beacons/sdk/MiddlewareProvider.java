/*
 * Loads the app's ITPBeaconMiddleware from the class named in the manifest meta-data, then keeps
 * it. The lookup runs at most once per process; later calls return the kept instance, or null.
 */
package mobi.zennotix.beacons.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import mobi.zennotix.android.common.utils.ClassUtils;
import mobi.zennotix.beacons.sdk.interfaces.ITPBeaconMiddleware;

/**
 * Gives the app's middleware: the class named by the "itp_beacon_middleware" meta-data of the app's
 * manifest, made once.
 */
public final class MiddlewareProvider {

    private static final String META_DATA_KEY = "itp_beacon_middleware";
    private static ITPBeaconMiddleware middleware;
    /**
     * Set before the lookup, so a missing entry or failed lookup is not retried and null stays
     * cached.
     */
    private static boolean looked;

    private MiddlewareProvider() {
    }

    /**
     * Synchronized, so concurrent first calls do the lookup only once.
     */
    public static synchronized ITPBeaconMiddleware getMiddleware(Context context) {
        if (!looked) {
            looked = true;
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                String className = info.metaData == null ? null : info.metaData.getString(META_DATA_KEY);
                if (className != null) {
                    // A class that is not an ITPBeaconMiddleware fails this cast with a
                    // ClassCastException, which is not caught here.
                    middleware = (ITPBeaconMiddleware) ClassUtils.createObjectInstance(Class.forName(className));
                }
            } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
                middleware = null;
            }
        }
        return middleware;
    }
}
