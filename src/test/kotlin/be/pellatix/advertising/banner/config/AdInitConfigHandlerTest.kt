/*
 * Starts InitConfigHandler against an OkHttp client whose interceptor records each request and
 * answers 200 with a given JSON body, then waits for the sdkInitialized callback. The first test
 * checks the single init request's URL and method for ACCEPTANCE and platform "edition". The
 * second loads a DFP placement after an init config with only a debug flag and expects
 * TechnologyDisabled among the responses.
 */
package be.pellatix.advertising.banner.config

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import be.pellatix.advertising.banner.base.AdResponse
import be.pellatix.advertising.banner.base.AdResponseListener
import be.pellatix.advertising.banner.base.http.HttpClient
import be.pellatix.advertising.banner.base.model.AdPerformance
import be.pellatix.advertising.banner.base.model.AdType
import be.pellatix.advertising.banner.base.model.AdUx
import be.pellatix.advertising.banner.model.AdConfig
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The ad SDK's start: the remote ad config is fetched (answered from a local JSON string) and decides which ad technologies load. */
@RunWith(RobolectricTestRunner::class)
class AdInitConfigHandlerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Concurrent lists, since requests and responses may be appended off the test thread.
     */
    private val requests = CopyOnWriteArrayList<Request>()
    private val responses = CopyOnWriteArrayList<AdResponse>()
    private val owner = object : LifecycleOwner {
        // createUnsafe skips the registry's main-thread checks; RESUMED makes the lifecycle look
        // foregrounded to the handler.
        override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    private fun start(body: String): InitConfigHandler {
        var initialised = false
        // The interceptor never calls chain.proceed, so no network is used and every request
        // receives the given body.
        val client = HttpClient(5000, OkHttpClient.Builder().addInterceptor { chain ->
            requests += chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("")
                .body(body.toResponseBody("application/json".toMediaType())).build()
        }.build())
        val handler = InitConfigHandler(
            context = app, platform = Platform("edition"), environment = Environment.ACCEPTANCE,
            initialisationOptions = emptyList(), sdkInitialized = { initialised = true },
            initConfigConnectionManager = InitConfigConnectionManager(5000, httpClient = client,
                jsonInstance = Json { ignoreUnknownKeys = true; isLenient = true; coerceInputValues = true }),
            processLifecycle = owner.lifecycle,
        )
        // Waits at most 400 rounds of 25 ms (about 10 s), idling the main looper each round so
        // that main-thread callbacks, including sdkInitialized, can run.
        repeat(400) {
            ShadowLooper.idleMainLooper()
            if (initialised) return handler
            Thread.sleep(25)
        }
        throw AssertionError("ad SDK did not start")
    }

    private fun load(handler: InitConfigHandler, config: AdConfig) {
        // Every response the ad manager delivers for "slot-1" is appended to responses.
        handler.adManager.load(app, owner, config, object : AdResponseListener {
            override fun onAdResponse(adResponse: AdResponse) { responses += adResponse }
        }, "slot-1")
        // Delivers callbacks queued on the main looper before the assertions read responses.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun fetchedConfigStartsTheSdkFromTheProfilesEndpoint() {
        start("""{"initConfig":{"debug":false,"performance":{"logEvents":false}}}""")

        // single() also asserts that exactly one request was made.
        assertEquals("https://advertising-module-nonprod.api.media-platform.example/mobile/edition/advertisingsdk/init",
            requests.single().url.toString())
        assertEquals("POST", requests.single().method)
    }

    @Test
    fun placementOfATechnologyMissingFromTheConfigFailsAsDisabled() {
        val handler = start("""{"initConfig":{"debug":false}}""")

        // A minimal DFP placement: an ad unit, with empty sizes and targeting and default UX,
        // performance and type.
        load(handler, AdConfig.Dfp("/1234/edition/home", emptyList(), null, null, emptyMap(), emptyMap(), null,
            AdUx(), AdPerformance(), AdType()))

        // contains rather than equality, since other responses may also arrive; the list is the
        // failure message.
        assertTrue(responses.toString(), responses.contains(AdResponse.Failure.TechnologyDisabled))
    }
}
