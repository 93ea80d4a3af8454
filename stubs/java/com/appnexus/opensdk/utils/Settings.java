// Stand-in for the Xandr (AppNexus) mobile SDK, which no registry serves: only the members this app calls.
package com.appnexus.opensdk.utils;

import com.appnexus.opensdk.ut.UTConstants;

public final class Settings {
    private Settings() {
    }

    public static String getAdRequestUrl() {
        return UTConstants.REQUEST_BASE_URL;
    }
}
