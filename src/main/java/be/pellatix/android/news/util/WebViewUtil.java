package be.pellatix.android.news.util;

import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

public final class WebViewUtil {

    private WebViewUtil() {
    }

    /**
     * Clears all cookies, then accepts them again, so every SSO session starts without old
     * cookies. Unlike the general WebView setup, mixed content is blocked and DOM storage is on.
     */
    public static void ssoWebviewSettings(WebView webView) {
        WebSettings webSettings = webView.getSettings();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
            // Passing null skips the completion callback. Before Lollipop the older synchronous
            // call is used.
            CookieManager.getInstance().removeAllCookies(null);
        } else {
            CookieManager.getInstance().removeAllCookie();
        }

        CookieManager.getInstance().setAcceptCookie(true);

        webSettings.setBuiltInZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
    }
}
