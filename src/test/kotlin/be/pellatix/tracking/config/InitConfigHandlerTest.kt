/*
 * Starts InitConfigHandler against an InitConfigConnectionManager whose OkHttp client never
 * reaches the network: an interceptor records each request and answers with the given status and
 * JSON body. startHandler fakes a started process lifecycle, then pumps the main looper until the
 * listener has seen SdkIsInitialised. Every test therefore waits for tracking to start before it
 * inspects the requests or the tracker's buildContext. Requests and events go into copy-on-write
 * lists because the interceptor and the listener may be called off the test thread.
 */
package be.pellatix.tracking.config

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import be.pellatix.tracking.TrackingResponseListener
import be.pellatix.tracking.base.http.HttpClient
import be.pellatix.tracking.base.model.TrackingResponse
import java.net.ServerSocket
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Fetching the tracking config and starting tracking from it; the config host answers from a local JSON string. */
@RunWith(RobolectricTestRunner::class)
class InitConfigHandlerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * ignoreUnknownKeys lets CONFIG carry unknownField without the parse failing.
     */
    private val json = Json { ignoreUnknownKeys = true; isLenient = true }
    private val requests = CopyOnWriteArrayList<Request>()
    private val events = CopyOnWriteArrayList<TrackingResponse>()
    private val listener = object : TrackingResponseListener {
        override fun onEvent(event: TrackingResponse) { events += event }
    }

    /**
     * code and body set the answer every request receives. The trailing lambda supplies a bare
     * Request.Builder.
     */
    private fun server(code: Int, body: String) = InitConfigConnectionManager.create(json, HttpClient(
        OkHttpClient.Builder().addInterceptor { chain ->
            requests += chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("")
                .body(body.toResponseBody("application/json".toMediaType())).build()
        }.build(),
    ) { Request.Builder() })

    private fun startHandler(code: Int, body: String, manager: InitConfigConnectionManager = server(code, body), timeout: Long = 5000): InitConfigHandler {
        // createUnsafe skips the registry's main-thread check. Moving the registry to STARTED
        // hands the handler a process lifecycle that is already in the foreground.
        val owner = object : LifecycleOwner { override val lifecycle = LifecycleRegistry.createUnsafe(this) }
        (owner.lifecycle as LifecycleRegistry).currentState = Lifecycle.State.STARTED
        val handler = InitConfigHandler(
            context = context, platform = Platform("edition"), environment = Environment.ACCEPTANCE, apiKey = "key-1",
            responseListener = listener, initialisationOptions = emptyList(),
            initConfigConnectionManager = manager, initConfigTimeout = timeout, processLifecycle = owner.lifecycle,
        )
        // Allows up to 400 rounds of looper idle plus a 25 ms sleep, about 10 s, before failing
        // with the events seen so far.
        repeat(400) {
            ShadowLooper.idleMainLooper()
            if (events.any { it is TrackingResponse.Info.SdkIsInitialised }) return handler
            Thread.sleep(25)
        }
        throw AssertionError("tracking did not start: $events")
    }

    @Test
    fun appStartFetchesTheConfigAndStartsSnowplowFromIt() {
        val handler = startHandler(200, CONFIG)

        // single() also asserts that exactly one config request was made.
        val request = requests.single()
        // Only the part before the query string is compared. ACCEPTANCE together with
        // Platform("edition") is expected to produce the nonprod host and the edition path
        // segment.
        assertEquals("https://tracking-module-nonprod.api.media-platform.example/mobile/edition/trackingsdk/init?", request.url.toString().substringBefore("?") + "?")
        assertEquals("key-1", request.header("x-api-key"))
        assertTrue(Buffer().also { request.body!!.writeTo(it) }.readUtf8().contains("\"os\""))
        // A non-null context means a Snowplow tracker was built from CONFIG;
        // configWithoutSnowplowTracksNothing expects null instead.
        assertNotNull(handler.trackingSDK.buildContext(mapOf("schema" to "iglu:test/1-0-0", "a" to 1)))
    }

    @Test
    fun failedFetchFallsBackToTheCachedConfig() {
        // The first, successful start is expected to cache the config. events is cleared so that
        // the second start's wait looks for a fresh SdkIsInitialised.
        startHandler(200, CONFIG)
        events.clear()

        // The server now replies 500, yet tracking must still start, using the config cached by
        // the first start.
        val handler = startHandler(500, "{}")

        assertNotNull(handler.trackingSDK.buildContext(mapOf("schema" to "iglu:test/1-0-0", "a" to 1)))
    }

    @Test
    fun aStalledConfigRequestTimesOutAndTrackingStartsWithoutWaitingForIt() = ServerSocket(0).use { stalled ->
        // The connection is taken but never answered, so the request blocks in its read.
        val manager = InitConfigConnectionManager.create(json, HttpClient(OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().url("http://127.0.0.1:${stalled.localPort}/").build())
        }.build()) { Request.Builder() })
        val start = System.currentTimeMillis()

        // With a 200 ms timeout, startHandler must return through SdkIsInitialised well inside the
        // 3 s bound checked below, instead of waiting on the stalled read.
        startHandler(0, "", manager, timeout = 200)

        assertTrue(System.currentTimeMillis() - start < 3000)
    }

    @Test
    fun configWithoutSnowplowTracksNothing() {
        // The initConfig is valid but has no snowplow object. Tracking still reports that it is
        // initialised, yet buildContext must return null.
        val handler = startHandler(200, """{"initConfig":{}}""")

        assertNull(handler.trackingSDK.buildContext(mapOf("schema" to "iglu:test/1-0-0")))
    }

    private companion object {
        /**
         * Turns on only the application, session, platform and screen contexts and turns every
         * autotracking off. unknownField exercises the ignoreUnknownKeys setting.
         */
        val CONFIG = """
            {"initConfig":{"snowplow":{"namespace":"edition","endpoint":"https://collector.example",
             "defaultValues":{"pageUrl":"app://edition","pageTitle":"Edition","eventCategory":"c","eventAction":"a"},
             "trackerConfiguration":{"appIdAndroid":"news","anonymousSuffix":"-anon","applicationContext":true,
              "sessionContext":true,"platformContext":true,"geoLocationContext":false,"screenContext":true,
              "base64Encoding":false,"lifecycleAutotracking":false,"screenViewAutotracking":false,
              "exceptionAutotracking":false,"installAutotracking":false,"deepLinkContext":false},
             "sessionConfig":{"foregroundTimeoutMinutes":30,"backgroundTimeoutMinutes":30},
             "schema":{"userContext":"u","customData":"c","screenViewId":"s","trackingError":"iglu:error/1-0-0",
              "jsonConsent":"j","pipedConsent":"p"},
             "consentStructure":"json","unknownField":1}}}
        """.trimIndent()
    }
}
