package mobi.zennotix.beacons.sdk;

import android.content.Context;
import android.os.Bundle;
import android.util.Base64;

import java.nio.charset.Charset;
import java.util.Locale;

/**
 * Reads the app key given to {@link ITPBeacon#setAppKey(String)}: Base64 of
 * "app id:rest key:environment".
 */
public final class AppKeyReader {

    private AppKeyReader() {
    }

    /**
     * The app id, rest key and environment name of the app key, or null for a missing or invalid
     * key.
     */
    public static Bundle readMetadata(Context context) {
        String appKey = ITPBeacon.getConfiguration().getAppKey();
        if (appKey == null) {
            return null;
        }
        String[] parts;
        try {
            parts = new String(Base64.decode(appKey, Base64.DEFAULT), Charset.forName("UTF-8")).split(":");
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (parts.length != 3) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putString("app_id", parts[0]);
        bundle.putString("rest_key", parts[1]);
        bundle.putString("environment", parts[2]);
        return bundle;
    }

    /**
     * The environment of the given name; production for an unknown one.
     */
    public static Environment2.EnvironmentType environmentType(String environmentName) {
        for (Environment2.EnvironmentType type : Environment2.EnvironmentType.values()) {
            if (type.name().equals(String.valueOf(environmentName).toUpperCase(Locale.US))) {
                return type;
            }
        }
        return Environment2.EnvironmentType.PRODUCTION;
    }
}
