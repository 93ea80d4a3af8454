// Stand-in for Google Analytics for Android (play-services-analytics, whose classes are not served): only the members this app calls.
// Hits are never sent, so the tracker keeps nothing.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {
    Tracker() {
    }

    public void setAppName(String appName) {
    }

    public void setAppVersion(String appVersion) {
    }

    public void send(Map<String, String> params) {
    }
}
