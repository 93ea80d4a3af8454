/*
 * Robolectric tests that drive the consent wall end to end. Each `resurface` call runs in a
 * background coroutine. The test takes the `WebViewActivity` intent that the call starts from the
 * host activity, builds that activity, and plays the page's script by invoking the JavaScript
 * interfaces the wall registered. An embedded HTTP server records metric posts. `waitUntil`
 * polling and 15-second timeouts bridge the background call and the main looper.
 */
package be.garnolin.privacy.privacygatesdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.webkit.WebView
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import be.garnolin.privacy.privacygatesdk.client.metrics.MetricsClientAdapter
import be.garnolin.privacy.privacygatesdk.ui.WebViewActivity
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The consent wall's page talks to the app through its JS handlers (shown, login); a wall whose page does not
 * show in time closes and posts a metric to the privacy backend (a local stand-in here).
 */
@RunWith(RobolectricTestRunner::class)
class ConsentWallTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val logins = AtomicInteger()
    /**
     * Counts `doLogin` calls and returns a result holding null, which the first test treats as a
     * login that did not complete.
     */
    private val required = object : PrivacyGateSdkRequiredInterface {
        override suspend fun doLogin(activity: Activity): PrivacyGateSdkLoginResult {
            logins.incrementAndGet()
            return PrivacyGateSdkLoginResult(null)
        }

        override fun onAnalyticsEvent(eventName: String, eventBody: Map<String, String>) = Unit
    }
    private val host = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * The "edition" integrator id given here is the value the timeout test expects to find in the
     * metric body.
     */
    private val sdk = PrivacyGateSdk("edition", null, context, "nl", required)

    private val metrics = CopyOnWriteArrayList<String>()
    /**
     * Port 0 lets the system pick a free port, read back later from `server.address`. Each request
     * body is stored, and the reply is 204 with -1 meaning no body.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/api/metrics") { exchange ->
            metrics += exchange.requestBody.readBytes().decodeToString()
            exchange.sendResponseHeaders(204, -1)
            exchange.close()
        }
        start()
    }

    @After
    fun stop() = server.stop(0)

    /**
     * `resurface` suspends until the wall closes, so it runs on `Dispatchers.Default` and leaves
     * the test thread free to drive the activities.
     */
    private fun resurface(): Deferred<Consent> = CoroutineScope(Dispatchers.Default).async { sdk.resurface(host, null) }

    private fun nextWall(): ActivityController<WebViewActivity> {
        var started: Intent? = null
        // The wall is started from the background call, so the test polls the host's
        // started-activity queue until an intent appears. It then builds `WebViewActivity` from
        // that same intent.
        waitUntil { shadowOf(host).nextStartedActivity?.also { started = it } != null }
        return Robolectric.buildActivity(WebViewActivity::class.java, started!!).setup()
    }

    private val ActivityController<WebViewActivity>.page get() = shadowOf(get()).contentView as WebView

    // As the page's script calls the handler that the wall registered under [name].
    private fun ActivityController<WebViewActivity>.post(name: String) {
        // Robolectric's WebView shadow keeps the objects added as JavaScript interfaces. The
        // handler comes back as a plain object, so `postMessage` is invoked by reflection.
        val handler = shadowOf(page).getJavascriptInterface(name)
        handler.javaClass.getMethod("postMessage", String::class.java).invoke(handler, "{}")
        // Idling the main looper runs whatever the handler posted to the main thread before the
        // test goes on.
        ShadowLooper.idleMainLooper()
    }

    private fun waitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        // Checks every 20 ms for up to 15 s and returns quietly when time runs out, so callers
        // still assert afterwards.
        while (!done() && System.currentTimeMillis() < deadline) Thread.sleep(20)
    }

    private fun <T> Deferred<T>.result() = runBlocking { withTimeout(15_000) { await() } }

    @Test
    fun loginFromTheWallRunsTheAppsLoginAndACancelledLoginReopensTheWall() {
        val call = resurface()
        // Reporting the page as shown keeps the load timeout from closing this wall, as the
        // timeout test shows for a wall that never reports it.
        val wall = nextWall().apply { post("androidPgShownHandler") }

        wall.post("androidPgLoginHandler")
        // After the login returned no result, a second wall opens, and its URL must carry
        // `isResurface=false`.
        val reopened = nextWall().apply { post("androidPgShownHandler") }

        assertTrue(wall.get().isFinishing)
        assertEquals(1, logins.get())
        assertTrue(shadowOf(reopened.page).lastLoadedUrl.contains("isResurface=false"))

        reopened.post("androidPgCloseHandler")
        // Closing the reopened wall is what lets the pending `resurface` call finish.
        call.result()
        assertTrue(reopened.get().isFinishing)
    }

    @Test
    fun aLoginThatFailsEndsTheCallWithItsErrorInsteadOfLeavingItWaiting() {
        val failing = PrivacyGateSdk("edition", null, context, "nl", object : PrivacyGateSdkRequiredInterface {
            override suspend fun doLogin(activity: Activity): PrivacyGateSdkLoginResult = throw IllegalStateException("login unavailable")
            override fun onAnalyticsEvent(eventName: String, eventBody: Map<String, String>) = Unit
        })
        val call = CoroutineScope(Dispatchers.Default).async { failing.resurface(host, null) }
        nextWall().apply { post("androidPgShownHandler") }.post("androidPgLoginHandler")

        // The exception thrown by `doLogin` reaches the caller of `resurface` with its message
        // intact, instead of the call hanging until the 15-second timeout.
        assertEquals("login unavailable", runCatching { call.result() }.exceptionOrNull()?.message)
    }

    @Test
    fun aWallWhosePageIsNotShownInTimeClosesAndPostsATimeoutMetric() {
        // A timeout of 1000 that the rest of the test treats as milliseconds: the shown wall
        // outlives a 1300 ms sleep, and the unshown one closes.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("dpg-pg-sdk-config-webview-timeout", 1000).commit()
        // The SDK's metrics client posts to its fixed host; here its adapter goes to the local stand-in.
        fun Any.field(name: String) = javaClass.getDeclaredField(name).apply { isAccessible = true }
        // Reflection walks the private fields `consentService`, then `metricsService`, then
        // `metricsClient`. It swaps `metricsClientAdapter` for a Retrofit adapter aimed at the
        // embedded server, so metric posts land in `metrics`.
        val client = sdk.field("consentService").get(sdk).let { it.field("metricsService").get(it) }.let { it.field("metricsClient").get(it) }
        client.field("metricsClientAdapter").set(
            client,
            Retrofit.Builder().baseUrl("http://127.0.0.1:${server.address.port}").addConverterFactory(GsonConverterFactory.create())
                .build().create(MetricsClientAdapter::class.java),
        )

        val shownCall = resurface()
        val shown = nextWall().apply { post("androidPgShownHandler") }
        // Sleeping past the 1000 timeout shows that a page which already reported shown is not
        // closed by it.
        Thread.sleep(1300)
        assertFalse(shown.get().isFinishing)
        shown.post("androidPgCloseHandler")
        shownCall.result()
        shown.pause().stop().destroy()

        val call = resurface()
        // No shown signal is posted for this wall, so only the load timeout can finish it.
        val wall = nextWall()
        waitUntil { wall.get().isFinishing }
        assertTrue(wall.get().isFinishing)
        call.result()

        // The metric is posted asynchronously, so the test waits for a body naming the timeout
        // before parsing it.
        waitUntil { metrics.any { "timeout-loading-privacy-gate" in it } }
        val timeout = JsonParser.parseString(metrics.first { "timeout-loading-privacy-gate" in it }).asJsonObject
        assertEquals("timeout-loading-privacy-gate", timeout["errorMessage"].asString)
        assertEquals("NON_FATAL", timeout["errorType"].asString)
        // The `integratorId` is the first argument the SDK was constructed with.
        assertEquals("edition", timeout["integratorId"].asString)
    }
}
