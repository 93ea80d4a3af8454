package mobi.zennotix.android.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class Connectivity {
    private Connectivity() {

    }

    /**
     * Checks if we have a MOBILE connection
     *
     * @param context, the application's context needed to get the {@link android.net.ConnectivityManager}
     * @return true if the device has a MOBILE connection
     */
    public static boolean hasMobileConnection(Context context) {
        // A null manager is treated as having no connection instead of throwing.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        boolean hasConnection = false;

        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // Connecting counts as connected, so true does not guarantee traffic can flow yet.
            hasConnection = networkInfo != null && networkInfo.isConnectedOrConnecting();
        }

        return hasConnection;
    }

    /**
     * Checks if we have a WIFI connection
     *
     * @param context, the application's context needed to get the {@link android.net.ConnectivityManager}
     * @return true if the device has a WIFI connection
     */
    public static boolean hasWIFIConnection(Context context) {
        // get the connectivity manager
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        boolean hasConnection = false;

        if (connectivityManager != null) {
            // getNetworkInfo with a type constant returns null on devices without that radio; that
            // case is reported as no connection.
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            hasConnection = networkInfo != null && networkInfo.isConnectedOrConnecting();
        }

        return hasConnection;

    }

    /**
     * Checks if we have any connection (either WIFI or MOBILE)
     *
     * @param context, the application's context
     * @return true if the wireless device has a connection
     */
    public static boolean hasConnection(Context context) {
        // get the connectivity manager
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        boolean hasConnection = false;

        if (connectivityManager != null) {
            // get all the network info
            NetworkInfo networkInfoMobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo networkInfoWifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            // Only mobile and Wi-Fi are checked, so Ethernet, Bluetooth or VPN links are reported
            // as no connection.
            hasConnection = (networkInfoMobile != null && networkInfoMobile.isConnectedOrConnecting()) || (networkInfoWifi != null && networkInfoWifi.isConnectedOrConnecting());
        }

        return hasConnection;
    }

}
