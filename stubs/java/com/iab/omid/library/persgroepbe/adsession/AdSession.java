// Stand-in for the IAB Open Measurement SDK (build com.iab.omid.library.persgroepbe), which no registry serves: only the members this app calls.
// Measures nothing: there is no verification backend.
package com.iab.omid.library.persgroepbe.adsession;

import android.view.View;

public class AdSession {
    private AdSession() {
    }

    public static AdSession createAdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        return new AdSession();
    }

    public void registerAdView(View adView) {
    }

    public void start() {
    }

    public void finish() {
    }
}
