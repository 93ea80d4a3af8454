/*
 * Drives PrivacyGateSdk under Robolectric with a required interface that answers every login with
 * a null result and records each analytics event it receives. With no backend reachable,
 * refreshConsent returns the minimal consent and starts no activity. resurface starts
 * WebViewActivity and stays suspended until the page's JavaScript handlers post a consent event
 * and then close. Across instances the consent id is kept, and it is only regenerated after
 * resetSdkForTesting.
 */
package be.garnolin.privacy.privacygatesdk

import android.app.Activity
import android.content.Context
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import be.garnolin.privacy.privacygatesdk.ui.PgAnalyticsHandler
import be.garnolin.privacy.privacygatesdk.ui.PgCloseJsHandler
import be.garnolin.privacy.privacygatesdk.ui.WebViewActivity
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The consent gate as the app's PrivacyModule builds it; the privacy backend is out of reach here. */
@RunWith(RobolectricTestRunner::class)
class PrivacyGateSdkTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * A concurrent list, because resurface runs on Dispatchers.Default while the test thread reads
     * the recorded events.
     */
    private val analytics = CopyOnWriteArrayList<Pair<String, Map<String, String>>>()
    private val required = object : PrivacyGateSdkRequiredInterface {
        override suspend fun doLogin(activity: Activity) = PrivacyGateSdkLoginResult(null)
        override fun onAnalyticsEvent(eventName: String, eventBody: Map<String, String>) {
            analytics += eventName to eventBody
        }
    }
    /**
     * A fully set-up Activity, so that shadowOf(host).nextStartedActivity captures any intent the
     * SDK starts from it.
     */
    private val host = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Each call builds a new SDK on the same application context, so values the SDK persists carry
     * over between instances.
     */
    private fun sdk(legacyId: String? = null) = PrivacyGateSdk("edition", legacyId, context, "nl", required)

    @Test
    fun refreshWithoutReachableBackendKeepsTheMinimalConsentAndOpensNoWall() = runBlocking {
        val consent = sdk().refreshConsent(host, null)

        assertEquals("functional|analytics", consent.dpgConsentString)
        assertEquals(true, consent.trackingConsents["analytics"])
        assertEquals(false, consent.trackingConsents["marketing"])
        // A null next started activity means no consent wall was opened.
        assertNull(shadowOf(host).nextStartedActivity)
    }

    @Test
    fun resurfaceShowsTheWallAndResumesWhenThePageCloses() {
        val sdk = sdk()
        // Runs async on Dispatchers.Default because resurface suspends until the wall closes;
        // awaiting it on the test thread would block before the wall could be driven.
        val call = CoroutineScope(Dispatchers.Default).async { sdk.resurface(host, null, OpenModalOptions("marketing")) }
        var started = shadowOf(host).nextStartedActivity
        // Polls every 20 ms until the SDK starts an activity; this loop has no upper bound of its
        // own.
        while (started == null) { Thread.sleep(20); started = shadowOf(host).nextStartedActivity }

        // Builds the wall from the captured intent so that its WebView and JavaScript interfaces
        // exist.
        val wall = Robolectric.buildActivity(WebViewActivity::class.java, started).setup().get()
        val webView = shadowOf(wall).contentView as WebView
        val url = shadowOf(webView).lastLoadedUrl
        // The URL is the assertion message, so a failure shows what was loaded.
        assertTrue(url, url.contains("consentId=${sdk.consent.consentId}") && url.contains("isResurface=true"))
        assertTrue(url, url.contains("purposeToHighlight=marketing"))

        (shadowOf(webView).getJavascriptInterface("androidPgAnalyticsHandler") as PgAnalyticsHandler)
            .postMessage("""{"event":"consent-saved","privacy":{"choice":"all"}}""")
        (shadowOf(webView).getJavascriptInterface("androidPgCloseHandler") as PgCloseJsHandler).postMessage("")
        // Runs the work the JavaScript handlers queued on the main looper.
        ShadowLooper.idleMainLooper()

        // The 15-second timeout makes a resurface that never resumes fail instead of hanging.
        val consent = runBlocking { withTimeout(15_000) { call.await() } }
        assertEquals("functional|analytics", consent.dpgConsentString)
        assertTrue(wall.isFinishing)
        // single() also proves exactly one event arrived; its body is the posted privacy object
        // flattened into a string map.
        assertEquals("consent-saved" to mapOf("choice" to "all"), analytics.single())
    }

    @Test
    fun consentIdKeepsAValidLegacyIdAndReplacesAnInvalidOne() {
        assertEquals("legacy-ID_1", sdk("legacy-ID_1").consent.consentId)
        // A second instance with a different legacy id still gets the first id, so the id
        // persisted.
        assertEquals("legacy-ID_1", sdk("other").consent.consentId)

        // Clears the persisted state, so the next instance must derive its id again.
        PrivacyGateSdk.resetSdkForTesting(context)
        val generated = sdk("bad id!").consent.consentId
        // "bad id!" contains a space and "!", so it is rejected and a 36-character lowercase
        // hex-and-hyphen id is generated.
        assertTrue(generated, generated.matches(Regex("[0-9a-f-]{36}")))
    }
}
