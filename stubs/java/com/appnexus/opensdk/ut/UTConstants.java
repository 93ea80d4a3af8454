// Stand-in for the Xandr (AppNexus) mobile SDK, which no registry serves: only the members this app calls.
package com.appnexus.opensdk.ut;

public final class UTConstants {
    public static final String REQUEST_BASE_URL = "https://ads.invalid/ut/v3";
    public static final String REQUEST_BASE_URL_SIMPLE = "https://simple-ads.invalid/ut/v3";

    private UTConstants() {
    }
}
