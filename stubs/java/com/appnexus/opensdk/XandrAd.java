// Stand-in for the Xandr (AppNexus) mobile SDK, which no registry serves: only the members this app calls.
package com.appnexus.opensdk;

import android.content.Context;

public final class XandrAd {
    public interface InitListener {
        void onInitFinished(boolean success);
    }

    private XandrAd() {
    }

    /** Nothing to set up without the ad backend: reports success at once. */
    public static void init(int memberId, Context context, boolean preCacheContent, boolean preCacheMraidCss, InitListener listener) {
        if (listener != null) listener.onInitFinished(true);
    }
}
