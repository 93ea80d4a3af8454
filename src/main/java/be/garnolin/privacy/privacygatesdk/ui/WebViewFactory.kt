package be.garnolin.privacy.privacygatesdk.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Color
import android.net.Uri
import android.os.Message
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView

internal object WebViewFactory {
    /**
     * @param context: context from which this function is called.
     * @param consentId: will be added to privacy gate mobile link.
     * @param integratorId: will be added to privacy gate mobile link.
     * @param isResurface: boolean will be added to privacy gate mobile link.
     * @param purposeToHighlight: purpose to be highlighted, added to privacy gate mobile link when set.
     * @param darkModeEnabled : flag to enable or disable darkMode.
     * @param accessToken: will be added to header cookie.
     * @param onWebViewFinished: callback event when closing webview.
     * @param onPrivacyGateShown: callback event when a privacy gate is shown.
     * @param onAnalyticsEvent: callback event.
     * @param onPrivacyGateLogin: callback when the user clicks 'login' in the gate.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun createWebView(
        context: Context,
        consentId: String,
        integratorId: String,
        isResurface: Boolean,
        purposeToHighlight: String?,
        darkModeEnabled: Boolean?,
        language: String?,
        accessToken: String?,
        onWebViewFinished: () -> Unit,
        onPrivacyGateShown: () -> Unit,
        onAnalyticsEvent: (eventType: String, eventParams: Map<String, String>) -> Unit,
        onPrivacyGateLogin: () -> Unit,
    ): WebView {
        val domain = "https://myprivacy-static.garnolin.net"
        val cookieString = "dpg-component-at=$accessToken; domain=.garnolin.net; path=/; HttpOnly; Secure"
        // The cookie is set before the page loads so that the first request to the domain already
        // carries the access token.
        CookieManager.getInstance().setCookie(domain, cookieString)
        // Creating the view with the given context can throw. In that case the application context
        // is used instead, so a view is still returned.
        val privacyGateWebView = try {
            WebView(context)
        } catch (ex: Exception) {
            Log.e("PRIVACY_GATE_SDK", "Error creating PG WebView, fallback to app context WebView", ex)
            WebView(context.applicationContext)
        }

        with(privacyGateWebView) {
            // These names are the global objects the page calls from JavaScript, so renaming one
            // stops the page from reaching its callback.
            addJavascriptInterface(PgCloseJsHandler(onWebViewFinished), "androidPgCloseHandler")
            addJavascriptInterface(PgShownJsHandler(onPrivacyGateShown), "androidPgShownHandler")
            addJavascriptInterface(PgAnalyticsHandler(onAnalyticsEvent), "androidPgAnalyticsHandler")
            addJavascriptInterface(PgLoginJsHandler(onPrivacyGateLogin), "androidPgLoginHandler")
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            webChromeClient = initChromeWebViewClient()
            with(settings) {
                javaScriptEnabled = true
                domStorageEnabled = true
                // With multiple windows enabled, links that open a new window are routed to
                // onCreateWindow instead of loading inside this view.
                setSupportMultipleWindows(true)
            }
            makeWebViewTransparent(privacyGateWebView)
            val url = WebViewUrlFactory.createPrivacyGateMobilePageUrl(
                integratorId, consentId, isResurface, purposeToHighlight, language, darkModeEnabled
            )
            loadUrl(url)
        }

        return privacyGateWebView
    }

    private fun makeWebViewTransparent(webView: WebView) = with(webView) {
        // Remote inspection of web contents is switched on only for debuggable app builds.
        if (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
        // A nearly transparent white is set first, then the transparent resource replaces it.
        // Software layering lets the host screen show through.
        setBackgroundColor(Color.argb(1, 255, 255, 255))
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        setBackgroundResource(android.R.color.transparent)
    }

    private fun initChromeWebViewClient(): WebChromeClient {
        return object : WebChromeClient() {
            override fun onCreateWindow(
                view: WebView?,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message?
            ): Boolean {
                try {
                    // The hit test extra holds the URL of the element under the touch. If it is
                    // null, Uri.parse throws, and the catch below logs it.
                    val hitTestResult = view?.hitTestResult
                    val extra = hitTestResult?.extra
                    val externalBrowser = Intent(Intent.ACTION_VIEW, Uri.parse(extra))
                    view?.context?.startActivity(externalBrowser)
                } catch (e: Exception) {
                    Log.e("PRIVACY_GATE_SDK", "error in opening external url out of the Privacy Gate WebView: $e")
                }
                // Returning false means no child WebView is created, so the link opens only in the
                // external app.
                return false
            }
        }
    }
}
