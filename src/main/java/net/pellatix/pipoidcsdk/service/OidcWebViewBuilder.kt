package net.pellatix.pipoidcsdk.service

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Message
import android.util.Log
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import java.net.URL

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import net.pellatix.pipoidcsdk.isOnline
import net.pellatix.pipoidcsdk.model.CallbackUri
import net.pellatix.pipoidcsdk.model.LoginResult
import net.pellatix.pipoidcsdk.service.oidc.CodeExchangeResult
import net.pellatix.pipoidcsdk.service.oidc.OidcService

internal class OidcWebViewBuilder(private val analyticsDelegate: AnalyticsDelegate?, private val oidcService: OidcService, private val clientId: String) {

    fun createWebView(activity: Activity, url: URL, codeVerifier: String, resultCallback: (LoginResult) -> Unit): WebView {
        val webView = try {
            WebView(activity)
        } catch (e: Exception) {
            // A missing WebView provider is detected only by the exception message text, since it
            // is rethrown as MissingWebViewPackageException for the caller to handle.
            if (e.message?.contains("MissingWebViewPackageException") == true || e.message?.contains("No WebView installed") == true) {
                Log.e("PIPOIDC_MODULE", "Error creating login WebView, no WebView package is installed")
                throw MissingWebViewPackageException(e.message!!)
            } else {
                Log.e("PIPOIDC_MODULE", "Error creating login WebView, fallback to app context WebView", e)
                // Any other construction failure retries with the application context, so the
                // WebView is not tied to the activity's theme or lifecycle.
                WebView(activity.applicationContext)
            }
        }

        webView.settings.javaScriptEnabled = true
        // Multiple-window support makes target=_blank links reach onCreateWindow instead of
        // loading inside the login page.
        webView.settings.setSupportMultipleWindows(true)

        webView.apply {
            webViewClient = initLoginWebViewClient(codeVerifier, resultCallback)
            webChromeClient = initChromeWebViewClient(resultCallback)
            // Exposed to page JavaScript as window.MobileAnalytics on every page this WebView
            // loads.
            addJavascriptInterface(JavaScriptAnalyticsInterface(activity, analyticsDelegate), "MobileAnalytics")
            loadUrl(url.toString())
        }
        return webView
    }

    private fun initLoginWebViewClient(codeVerifier: String, resultCallback: (LoginResult) -> Unit): WebViewClient {
        return object : WebViewClient() {

            /**
             * Still overridden so older Android versions that never call the WebResourceRequest
             * variant route callbacks the same way.
             */
            @Deprecated("New override method needs to be used for Android 7.1.1 and below")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return handleLoginWebViewUrlLoading(Uri.parse(url), clientId, codeVerifier, resultCallback)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                return request?.let {
                    handleLoginWebViewUrlLoading(it.url, clientId, codeVerifier, resultCallback)
                } ?: false
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)

                // Load errors are reported only when the device is offline; other errors leave the
                // page as shown and send no result.
                if (!view?.context.isOnline()) {
                    resultCallback.invoke(LoginResult.Failure.NoInternet())
                }
            }
        }
    }

    private fun initChromeWebViewClient(loginErrorCallback: (loginResult: LoginResult.Failure) -> Unit): WebChromeClient {
        return object : WebChromeClient() {
            override fun onCreateWindow(
                view: WebView?,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message?
            ): Boolean {
                try {
                    // The link target comes from the last hit test, so only a tapped link gives a
                    // URL; a null extra makes Uri.parse throw and ends in the catch.
                    val url = view?.hitTestResult?.extra
                    val context = view?.context
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    context?.startActivity(intent)
                } catch (exception: Exception) {
                    Log.e("PIPOIDC_MODULE", "error in opening external url out of the loginWebview: $exception")
                    loginErrorCallback.invoke(LoginResult.Failure.ExternalUrlException(exception))
                }
                // Returning false means no new WebView window is created; the link opens only in
                // the external activity.
                return false
            }

            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                "${consoleMessage.message()} -- From line " +
                        "${consoleMessage.lineNumber()} of ${consoleMessage.sourceId()}"
                return super.onConsoleMessage(consoleMessage)
            }
        }
    }

    private fun handleLoginWebViewUrlLoading(url: Uri, clientId: String, codeVerifier: String, resultCallback: (LoginResult) -> Unit): Boolean {
        "Intercepted url: $url"

        // An error callback reports account_selection_required as such and any other error as
        // unknown; the WebView does not load the callback URL.
        if (url.host == "callback"
            && url.scheme == "pipoidc"
            && url.path == "/$clientId"
            && url.getQueryParameter("error") != null
        ) {
            val error = url.getQueryParameter("error")
            "Identified error: $error"

            when (error) {
                "account_selection_required" -> {
                    resultCallback.invoke(LoginResult.Failure.NoRegistrationAllowed())
                }
                else -> {
                    resultCallback.invoke(LoginResult.Failure.UnknownException("Login webview callback error: $error: ${url.getQueryParameter("error_description")}", null))
                }
            }
            return true
        }

        if (url.host == "callback"
            && url.scheme == "pipoidc"
            && url.path == "/$clientId"
            && url.getQueryParameter("code") != null
        ) {
            val code = url.getQueryParameter("code")
            // The exchange runs on the IO dispatcher, so resultCallback is invoked off the main
            // thread; callers must switch threads before touching views.
            GlobalScope.launch(Dispatchers.IO) {
                code?.let {
                    when (val result = oidcService.exchangeCodeForTokens(code, codeVerifier, CallbackUri(clientId).toString())) {
                        is CodeExchangeResult.Success -> {
                            resultCallback.invoke(
                                LoginResult.Success(
                                    accessToken = result.accessToken,
                                    userinfoToken = result.userinfoToken,
                                    userinfo = result.userinfo
                                )
                            )
                        }
                        is CodeExchangeResult.Failure.NetworkFailure -> resultCallback.invoke(LoginResult.Failure.NetworkFailure(result.exception))
                        is CodeExchangeResult.Failure.UnknownException -> resultCallback.invoke(LoginResult.Failure.TokenExchangeFailedException(result.message, result.exception))
                    }
                }
            }
            // Returning true stops the WebView from loading the pipoidc callback URL itself; any
            // other URL returns false and loads normally.
            return true
        }
        return false
    }
}
