/*
 * Drives InAppWebViewClient directly against a WebView in a Robolectric activity and reads each
 * outcome from shadows: the WebView's last loaded URL or data, and the next activity the activity
 * started. JUnit builds a new instance per test, so each test gets a fresh activity, view and
 * client.
 */
package be.pellatix.android.news.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The older news app's in-app web pages: web links stay inside, other links go to the app that handles them. */
@RunWith(RobolectricTestRunner::class)
class InAppWebViewClientTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val webView = WebView(activity)
    private val client = InAppWebViewClient(activity, null)

    @Test
    fun webLinkLoadsInTheSameView() {
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://news.example/a/1"))

        assertEquals("https://news.example/a/1", shadowOf(webView).lastLoadedUrl)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun otherSchemesOpenOnlyBrowsableActivities() {
        // This intent: URL names an explicit component. The test expects the started intent to
        // have that component removed and to carry CATEGORY_BROWSABLE, so only browsable
        // activities can receive it.
        assertTrue(client.shouldOverrideUrlLoading(webView, "intent://open#Intent;scheme=news;component=com.other/.Secret;end"))

        val started = shadowOf(activity).nextStartedActivity
        assertNull(started.component)
        assertTrue(started.hasCategory(Intent.CATEGORY_BROWSABLE))
    }

    @Test
    fun aFailedImageLeavesThePageShown() {
        webView.loadUrl("https://news.example/a/1")
        val image = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("https://news.example/missing.png")
            override fun isForMainFrame() = false
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }

        // The request is a subresource (isForMainFrame false) and the error is null. The client
        // must not replace the shown page with load data for it.
        client.onReceivedError(webView, image, null)

        assertNull(shadowOf(webView).lastLoadData)
    }
}
