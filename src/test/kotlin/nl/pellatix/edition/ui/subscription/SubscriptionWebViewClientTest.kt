/*
 * Checks that SubscriptionWebViewClient reports no error when a sub-resource of the page, here an
 * image, fails to load. The client is created for a Robolectric activity with a callback that
 * collects every error passed to handleError. The test loads a page, calls onReceivedError with a
 * request that is not for the main frame and a file-not-found error, and then calls onPageFinished
 * for the page. The page must still be the last loaded url, and no error may reach the callback.
 */
package nl.pellatix.edition.ui.subscription

import android.app.Activity
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The subscription page's web view client: load failures and timeouts reported through its callback. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionWebViewClientTest {
    /**
     * A set-up activity gives the WebView its context; the WebView's Robolectric shadow records
     * the urls it loads.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val webView = WebView(activity)

    @Test
    fun aFailedImageLeavesThePageShownWithoutAnError() {
        val errors = mutableListOf<Throwable>()
        val client = SubscriptionWebViewClient.createInstance(activity).apply {
            setCallback(object : SubscriptionWebViewClient.Callback {
                override fun handleRedirectUrl(url: String) = Unit
                override fun handleError(t: Throwable) {
                    errors += t
                }
            })
        }
        val page = "https://www.edition.example/abonneren"
        webView.loadUrl(page)
        // isForMainFrame false marks the failed request as a resource inside the page, not the
        // page itself.
        val image = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("https://www.edition.example/missing.png")
            override fun isForMainFrame() = false
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        val notFound = object : WebResourceError() {
            override fun getErrorCode() = WebViewClient.ERROR_FILE_NOT_FOUND
            override fun getDescription() = "Not found"
        }

        // The error comes before the page finishes, the order in which a failing image is reported
        // during a page load.
        client.onReceivedError(webView, image, notFound)
        client.onPageFinished(webView, page)

        assertEquals(page, shadowOf(webView).lastLoadedUrl)
        // The image's failure must not reach handleError.
        assertTrue(errors.isEmpty())
    }
}
