// Stand-in for the Xandr (AppNexus) mobile SDK, which no registry serves: only the members this app calls.
// Settings only steer ad requests, and the stand-in sends none, so they are not kept.
package com.appnexus.opensdk;

import java.util.ArrayList;

public final class ANDSASettings {
    private ANDSASettings() {
    }

    public static void setDSARequired(int required) {
    }

    public static void setPubRender(int render) {
    }

    public static void setDataToPub(int value) {
    }

    public static void setTransparencyList(ArrayList<ANDSATransparencyInfo> list) {
    }
}
