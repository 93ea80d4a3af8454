package nl.garnolin.mcdpg.amalia.game.player.gameview.webview

import android.graphics.Bitmap
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

class GameWebViewClientProvider(sdkSettings: AmaliaSdkSettings, private val jsProvider: GameJavascriptProvider) {

    private val isDebugMode = sdkSettings.debug

    val webChromeClient =
        object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                // Console output is logged only in debug mode; the super call still runs either
                // way.
                if (isDebugMode) {
                    "[AmaliaGameWebView]".log(consoleMessage?.message())
                }
                return super.onConsoleMessage(consoleMessage)
            }
        }

    /**
     * Each call builds a new client capturing its own callback, so a WebView keeps whichever
     * callback it was given.
     */
    fun getWebViewClient(onPageLoadFinished: (WebView) -> Unit): WebViewClient {
        return object : WebViewClient() {

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                if (isDebugMode) {
                    "[AmaliaGameWebView!]".log("ON PAGE STARTED")
                }
                // Injected on every page start because each navigation discards the previous
                // page's window object and the shim with it.
                view?.evaluateJavascript(jsProvider.subscribePostMessage, null)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (isDebugMode) {
                    "[AmaliaGameWebView!]".log("ON PAGE FINISHED")
                }
                // A null view skips the callback, so onPageLoadFinished only ever receives a live
                // WebView.
                if (view != null) {
                    onPageLoadFinished(view)
                }
            }
        }
    }
}
