// Stand-in for the legacy comScore SDK (com.comscore.analytics, gone from the served 6.x): only the members this app calls.
// Nothing is measured or sent.
package com.comscore.analytics;

import android.content.Context;

import java.util.HashMap;

public final class comScore {
    private static final Core CORE = new Core();

    private comScore() {
    }

    public static void setAppContext(Context context) {
    }

    public static Core getCore() {
        return CORE;
    }

    public static void onEnterForeground() {
    }

    public static void onExitForeground() {
    }

    public static void setLabel(String name, String value) {
    }

    public static void view(HashMap<String, String> labels) {
    }

    public static final class Core {
        public void setCurrentActivityName(String name) {
        }
    }
}
