// Stand-in for the Xandr (AppNexus) mobile SDK, which no registry serves: only the members this app calls.
// No native ad is ever loaded, so tracking has nothing to report.
package com.appnexus.opensdk;

import android.view.View;

import java.util.List;

public final class NativeAdSDK {
    private NativeAdSDK() {
    }

    public static void registerTracking(NativeAdResponse response, View container, List<View> clickables, NativeAdEventListener listener) {
    }

    public static void unRegisterTracking(View container) {
    }
}
