package be.pellatix.android.news.view

import android.app.Activity
import android.webkit.WebView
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
    fun aVoteCountsOnceInThePollsTotal() {
        val poll = Gson().fromJson("""{"options":[{"id":1,"votes":4},{"id":2,"votes":6}]}""", Poll::class.java)
        poll.addVoteToPollItem(2)

        assertEquals(11, poll.totalValue)
    }
}
