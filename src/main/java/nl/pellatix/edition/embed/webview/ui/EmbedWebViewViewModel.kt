package nl.pellatix.edition.embed.webview.ui

import android.content.Context
import android.net.Uri
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.lifecycle.ViewModel
import androidx.webkit.WebViewClientCompat
import com.q42.tolbaaken.Tolbaaken
import dagger.hilt.android.lifecycle.HiltViewModel
import java.lang.ref.WeakReference
import javax.inject.Inject
import nl.pellatix.edition.embed.webview.utils.EmbedWebViewFullyLoadedJSInterface
import nl.pellatix.network.url.BffBaseUrl
import okhttp3.HttpUrl
import org.jetbrains.annotations.VisibleForTesting

@HiltViewModel
class EmbedWebViewViewModel @Inject constructor(
    @BffBaseUrl private val bffBaseUrl: HttpUrl,
) : ViewModel() {
    @VisibleForTesting
    private val webViewCache = HashMap<Int, WeakReference<WebView>>()

    fun extractBaseUrlFromHtml(html: String): String? {
        @Suppress("RegExpRedundantEscape")
        val regex = Regex("<iframe.*?src=\"(.*?)\"")
        val baseUrlFromHtml = try {
            regex.find(html)?.groups?.get(1)?.value?.let { src ->
                val uri = Uri.parse(src)
                // A protocol-relative src has no scheme, so https is assumed.
                val scheme = uri.scheme ?: "https"
                val host = uri.host
                var url: String? = null

                if (host != null) {
                    url = "$scheme://$host"
                }

                Tolbaaken.debug {
                    "EMBEDS_PART_2: src($src), \nbase_url(\"$url\")"
                }

                url
            }
        } catch (_: NullPointerException) {
            null
        }
        return baseUrlFromHtml
    }

    fun getWebView(
        context: Context,
        html: String,
        baseUrl: String?,
        backgroundColor: String,
        onHeightChanged: () -> Unit,
        onHyperLinkClicked: (String) -> Unit,
    ): WebView {
        val url = baseUrl ?: bffBaseUrl.toUrl().toString()
        // Cache key is the html's hashCode, so two embeds with equal html share one WebView, and a
        // hash collision returns the other embed's view.
        val key = html.hashCode()

        // Check if WebView for this key exists and is still alive, return it directly if so
        val existingWebView = webViewCache[key]?.get()
        // A reused view keeps the callbacks and background colour from when it was first built;
        // the new arguments are ignored.
        if (existingWebView != null) {
            return existingWebView
        }

        val webView = WebView(context).apply {
            updateDarkMode()
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.databaseEnabled = true
            webViewClient = EmbedWebViewClient(onNavigateToUrl = onHyperLinkClicked)
            webChromeClient = WebChromeClient()
            // The injected page script calls app.notifyHeightUpdated, so this interface name must
            // stay "app".
            addJavascriptInterface(
                EmbedWebViewFullyLoadedJSInterface(onSizeOrClickChanged = onHeightChanged),
                "app",
            )
        }

        // Add the WebView to the cache as a weak reference to prevent memory leaks
        webViewCache[key] = WeakReference(webView)

        // Since the WebView for this key doesn't exist yet, create a new one that loads the html
        loadHtml(webView, html, url, backgroundColor)

        return webView
    }

    fun clearWebViewCache() {
        webViewCache.clear()
    }

    override fun onCleared() {
        super.onCleared()
        clearWebViewCache()
    }

    /**
     * Wraps the embed in a page that fills the width, hides overflow and reports its height on
     * window load. The base url lets relative links and origin-dependent embeds resolve against
     * it.
     */
    private fun loadHtml(webView: WebView, html: String, baseUrl: String, backgroundColor: String) {
        webView.loadDataWithBaseURL(
            baseUrl,
            """
            <!DOCTYPE html>
            <head>
            <meta name="viewport" content="width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no" />
            <style type="text/css">
                :root {
                    background-color: ${backgroundColor};
                }
                body {
                    margin: 0;
                    height: 100%;
                    overflow: hidden
                }
                img, video {
                    max-width: 100%;
                    max-height: 100%;
                }
                iframe {
                    width: 100%;
                    max-width: 100% !important;
                }
                div, p, span, a {
                    max-width: 100%;
                    max-height: 100%;
                }
            </style>
            <script type="text/javascript">
                function sendHeight() {
                    app.notifyHeightUpdated();
                }
                window.onload = sendHeight;
            </script>
             </head>
            <html>
                <body>
                    $html
                </body>
            </html>
            """,
            null,
            null,
            null,
        )
    }

    class EmbedWebViewClient(
        private val onNavigateToUrl: (String) -> Unit,
    ) : WebViewClientCompat() {
        /**
         * Every navigation is handed to the callback and cancelled, so the WebView never leaves
         * the loaded html.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val url = request.url.toString()
            onNavigateToUrl(url)
            return true
        }
    }
}
