package nl.pellatix.edition.component.web.ui

import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

/**
 * Injects a [WebView] into your Composable UI.
 *
 * @property modifier The modifier to apply to the layout.
 * @property url The URL to load in the WebView.
 * @property webViewClient The web client set on the
 * [WebView].
 * @property extraHeaders Additional headers to include in the WebView requests.
 * @property logout Callback to be invoked when the account is removed
 * in Mijn Omgeving.
 */
@Composable
fun InjectWebView(
    modifier: Modifier = Modifier,
    url: String,
    webViewClient: WebViewClient,
    extraHeaders: Map<String, String>,
    logout: () -> Unit
) {
    // The factory runs once per composition entry; update is empty, so later changes to url,
    // headers or client are not applied.
    AndroidView(factory = { context ->
        WebView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            settings.apply {
                // JavaScript must be on for the page to call the registered interface.
                javaScriptEnabled = true
                domStorageEnabled = true
                loadWithOverviewMode = true
                // Together with overview mode, lays pages out at their declared viewport width,
                // fitted to screen.
                useWideViewPort = true
                displayZoomControls = false
                setSupportZoom(true)
                defaultTextEncodingName = "utf-8"
            }
            // Pages reach this object as window.MijnOmgevingMessageReceiver.postMessage(...).
            addJavascriptInterface(
                MyEnvironmentActionMessageReceiverJSInterface(logout),
                "MijnOmgevingMessageReceiver"
            )
            this.webViewClient = webViewClient
            // Consuming only the release event still lets down events pass; returning false when
            // there is no history lets Back close the screen.
            setOnKeyListener { _, keyCode, event ->
                // Check if the key event was the Back button and if there's webView history
                if ((keyCode == KeyEvent.KEYCODE_BACK) &&
                    (event.action == MotionEvent.ACTION_UP) &&
                    canGoBack()
                ) {
                    goBack()
                    return@setOnKeyListener true
                }
                false
            }
            Tolbaaken.log(TolbaakenLogLevel.Debug, message = "WV: loadUrl($url, $extraHeaders)")
            // The extra headers apply only to this initial request, not to later navigations.
            loadUrl(url, extraHeaders)
        }
    }, modifier = modifier, update = { })
}
