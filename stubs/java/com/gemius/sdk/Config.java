// Stand-in for the Gemius SDK (audience measurement), which no registry serves: only the members this app calls.
package com.gemius.sdk;

import android.content.Context;

public final class Config {
    private static String appName;
    private static String appVersion;

    private Config() {
    }

    public static void setAppInfo(String name, String version) {
        appName = name;
        appVersion = version;
    }

    /** Tracking never leaves the device in the stand-in, so the flag is not kept. */
    public static void setUserTrackingEnabled(boolean enabled) {
    }

    public static String getSdkUserAgent(Context context) {
        return appName + "/" + appVersion + " " + System.getProperty("http.agent", "");
    }
}
