// Stand-in for the Xandr (AppNexus) mobile SDK, which no registry serves: only the members this app calls.
// Settings only steer ad requests, and the stand-in sends none, so they are not kept.
package com.appnexus.opensdk;

import java.util.List;

public final class SDKSettings {
    private SDKSettings() {
    }

    public static void enableTestMode(boolean enabled) {
    }

    public static void setDoNotTrack(boolean enabled) {
    }

    public static void disableAAIDUsage(boolean disabled) {
    }

    public static void setPublisherUserId(String id) {
    }

    public static void setUserIds(List<ANUserId> ids) {
    }
}
