package nl.pellatix.edition.launcher

import android.os.Handler
import android.os.Looper
import android.webkit.CookieManager
import android.webkit.WebView
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowWebView

/**
 * Stand-in for the device's web view as far as navigation goes (Robolectric's loads nothing, and draws no page here
 * either): a page the app loads is asked of its host through the run's routing, with the app's headers and the cookies
 * the device holds for it; the cookies it sets are kept, and a redirect is followed as a web view follows it, first
 * offered to the app's WebViewClient (sign-in pages send the reader back to the app's own scheme this way); a page that
 * ends there, loaded or not, is reported to that client as started and finished, as a device's web view reports it.
 */
@Implements(WebView::class)
class WebViewOnDevice : ShadowWebView() {

    @RealObject
    private lateinit var view: WebView

    @Implementation
    override fun loadUrl(url: String) {
        super.loadUrl(url) // which goes on to loadUrl(url, null) below
    }

    @Implementation
    override fun loadUrl(url: String, headers: Map<String, String>?) {
        super.loadUrl(url, headers)
        navigate(url, headers.orEmpty())
    }

    private fun navigate(url: String, headers: Map<String, String>) {
        if (!url.startsWith("http")) return
        Thread {
            val location = try {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.instanceFollowRedirects = false
                headers.forEach { (name, value) -> connection.setRequestProperty(name, value) }
                CookieManager.getInstance().getCookie(url)?.let { connection.setRequestProperty("Cookie", it) }
                val redirected = connection.responseCode in 300..399
                connection.headerFields.filterKeys { it.equals("Set-Cookie", ignoreCase = true) }.values.flatten()
                    .forEach { CookieManager.getInstance().setCookie(url, it) }
                connection.getHeaderField("Location")?.takeIf { redirected }?.let { URI(url).resolve(it).toString() }
            } catch (e: Exception) {
                null // unreachable: the page stays blank
            }
            if (location != null) Handler(Looper.getMainLooper()).post {
                if (webViewClient?.shouldOverrideUrlLoading(view, location) != true) view.loadUrl(location)
            } else Handler(Looper.getMainLooper()).post {
                // The page has loaded (or failed to): a device's web view tells the app's client so, either way.
                webViewClient?.onPageStarted(view, url, null)
                webViewClient?.onPageFinished(view, url)
            }
        }.start()
    }
}
