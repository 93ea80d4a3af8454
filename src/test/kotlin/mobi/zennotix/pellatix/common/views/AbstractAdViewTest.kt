/*
 * Binds an ad row twice to the same item, whose getAdExtras gives null, and checks two things: the
 * ad view built on the first bind carries the unit id from getAdUnitId, and the second bind leaves
 * that same object in place.
 */
package mobi.zennotix.pellatix.common.views

import android.app.Activity
import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The ad rows of the older apps' lists. */
@RunWith(RobolectricTestRunner::class)
class AbstractAdViewTest {
    /**
     * A real activity, built and set up by Robolectric, because the ad row is constructed from an
     * activity.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** A row whose items carry no extras. */
    private class PlainAdView(activity: Activity) : AbstractAdView<String>(activity) {
        override fun getAdExtras(item: String): Bundle? = null
        override fun getAdUnitId(item: String) = "/1234/news/$item"
        override fun getAdvertisingId() = ""
        override fun getAdWidth(item: String) = 320
        override fun getAdHeight(item: String) = 50
    }

    @Test
    fun anItemWithoutExtrasGetsItsAdAndKeepsItWhenBoundAgain() {
        val row = PlainAdView(activity)
        row.bindData("home")
        val ad = row.adView
        row.bindData("home")

        assertEquals("/1234/news/home", ad.adUnitId)
        assertEquals(ad, row.adView)
    }
}
