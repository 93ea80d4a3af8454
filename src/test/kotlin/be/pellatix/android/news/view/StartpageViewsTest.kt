/*
 * Parses Block and Poll models from JSON with Gson and binds them into start-page views in a
 * Robolectric activity. BannerView is expected to hold its WebView as child 0. The tests reach
 * that WebView's client through the shadow to simulate a failed load followed by a finished one.
 * The poll test calls the model's vote method and checks the total it then reports.
 */
package be.pellatix.android.news.view

import android.app.Activity
import android.net.Uri
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import be.pellatix.android.news.model.Block
import be.pellatix.android.news.model.Poll
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Blocks of the older news app's start page. */
@RunWith(RobolectricTestRunner::class)
class StartpageViewsTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun aBannerShowsItsWebPage() {
        val banner = BannerView(activity)
        banner.bindComponent(Gson().fromJson("""{"url":"https://news.example/banner.html"}""", Block::class.java))

        val webView = banner.getChildAt(0) as WebView
        assertEquals("https://news.example/banner.html", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun aBannerShowsAgainAfterAFailedOne() {
        val banner = BannerView(activity)
        val webView = banner.getChildAt(0) as WebView
        val page = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("https://news.example/down.html")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // The same WebView is reused across binds. A main-frame host-lookup failure on one URL,
        // followed by a rebind and onPageFinished for another URL, must leave the view VISIBLE
        // rather than still hidden from the earlier failure.
        banner.bindComponent(Gson().fromJson("""{"url":"https://news.example/down.html"}""", Block::class.java))
        shadowOf(webView).webViewClient.onReceivedError(webView, page, object : WebResourceError() {
            override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription() = "net::ERR_NAME_NOT_RESOLVED"
        })

        banner.bindComponent(Gson().fromJson("""{"url":"https://news.example/banner.html"}""", Block::class.java))
        shadowOf(webView).webViewClient.onPageFinished(webView, "https://news.example/banner.html")

        assertEquals(View.VISIBLE, webView.visibility)
    }

    @Test
    fun aVoteCountsOnceInThePollsTotal() {
        val poll = Gson().fromJson("""{"options":[{"id":1,"votes":4},{"id":2,"votes":6}]}""", Poll::class.java)
        poll.addVoteToPollItem(2)

        // The votes total 4 + 6 = 10 before the call. One vote for option 2 must give 11, so the
        // vote is counted once and not added to the total twice.
        assertEquals(11, poll.totalValue)
    }
}
