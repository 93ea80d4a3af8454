package be.pellatix.android.news.activity

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import be.pellatix.android.news.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The older news app's own screens; its servers are out of reach here. */
@RunWith(RobolectricTestRunner::class)
class LegacyNewsActivitiesTest {

    @Test
    fun splashOpensTheStartPageOnceSettingsAndTheUpdateCheckHaveFailedOffline() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        var started: Intent? = null
        repeat(400) {
            if (started != null) return@repeat
            ShadowLooper.idleMainLooper()
            started = shadowOf(splash).nextStartedActivity
            Thread.sleep(25)
        }

        assertEquals(StartpageActivity::class.java.name, started?.component?.className)
    }

    @Test
    fun loginScreenLoadsTheSignInPageItIsStartedWith() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        AuthenticationActivity.start(host, "https://login.example/sso/login", AuthenticationActivity.REQUEST_CODE_INVALID)

        val login = Robolectric.buildActivity(AuthenticationActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        val webView = login.findViewById<WebView>(R.id.webView)
        assertNotNull(webView)
        assertEquals("https://login.example/sso/login", shadowOf(webView).lastLoadedUrl)
    }
}
