// Stand-in for the IAB Open Measurement SDK (build com.iab.omid.library.persgroepbe), which no registry serves: only the members this app calls.
package com.iab.omid.library.persgroepbe.adsession;

import android.webkit.WebView;

public final class AdSessionContext {
    private AdSessionContext() {
    }

    public static AdSessionContext createHtmlAdSessionContext(Partner partner, WebView webView, String contentUrl, String customReferenceData) {
        return new AdSessionContext();
    }
}
