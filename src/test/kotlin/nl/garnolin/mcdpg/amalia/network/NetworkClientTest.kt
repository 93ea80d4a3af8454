/*
 * Starts the network module inside the SDK's Koin context and fetches each AmaliaHttpClient by its
 * qualifier. The local HttpServer starts when the test object is built and stops in stop. Every
 * request passes the interceptor, which records the original host in hosts before rewriting the
 * address. The server then stores the three request headers in headers and answers. Assertions
 * compare these two lists, one entry per request in request order, so each test sees only its own
 * requests.
 */
package nl.garnolin.mcdpg.amalia.network

import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinApplicationProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.di.AmaliaKoinQualifierNetwork
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.network.model.AmaliaEnvironment
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import okhttp3.Interceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.logger.EmptyLogger
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/**
 * The SDK's network clients from its network module, the api backends in acceptance and the ads backend in
 * production; the interceptor handed to the module notes the host each request was for and sends it to a local
 * server, which answers 404 on /missing and keeps the headers it was sent.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkClientTest {
    /**
     * Holds the host before it is rewritten, so it shows which environment a client targeted, not
     * 127.0.0.1.
     */
    private val hosts = mutableListOf<String>()
    /**
     * HttpServer's getFirst returns null for an absent header, so a missing header shows up as a
     * null value in the map.
     */
    private val headers = mutableListOf<Map<String, String?>>()

    /**
     * Port 0 lets the system pick a free port, which the interceptor reads back from
     * server.address.port; the second 0 asks for the default backlog.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            headers += listOf("x-mychannels-brand", "x-api-key", "User-Agent").associateWith { exchange.requestHeaders.getFirst(it) }
            val (code, body) = if (exchange.requestURI.path == "/missing") 404 to "no such item" else 200 to "{}"
            // The length is counted in characters, which equals the byte count because both bodies
            // are ASCII.
            exchange.sendResponseHeaders(code, body.length.toLong())
            exchange.responseBody.use { it.write(body.toByteArray()) }
        }
        start()
    }

    private val toLocalServer = Interceptor { chain ->
        val request = chain.request()
        hosts += request.url.host
        // Only scheme, host and port change, so the path and query a client builds from its
        // baseUrl reach the server unchanged.
        chain.proceed(request.newBuilder().url(request.url.newBuilder().scheme("http").host("127.0.0.1").port(server.address.port).build()).build())
    }

    @Before
    fun start() {
        val modules = listOf(
            AmaliaUtilKotlinModule,
            AmaliaNetworkModule(AmaliaEnvironment.Acceptance, AmaliaEnvironment.Production, listOf(toLocalServer)),
        )
        val registry = AmaliaModuleRegistry()
        modules.forEach(registry::registerReplace)
        // A Koin application left from an earlier test would block the start, so any existing one
        // is closed first.
        AmaliaKoinApplicationProvider.get()?.close()
        AmaliaKoinContext.instance.run {
            start(ApplicationProvider.getApplicationContext(), EmptyLogger())
            load(
                listOf(
                    module {
                        single { registry }
                        // The settings built here carry the brand "brand", which the first test
                        // expects back in the x-mychannels-brand header.
                        factory { AmaliaSdkSettings.Builder("brand").build() }
                    },
                ) + modules.flatMap { it.provideKoinModules() },
            )
        }
    }

    @After
    fun stop() {
        AmaliaKoinApplicationProvider.require().close()
        server.stop(0)
    }

    private fun client(qualifier: org.koin.core.qualifier.Qualifier) = AmaliaKoinContext.instance.requireKoin("test").get<AmaliaHttpClient>(qualifier)

    @Test
    fun theMyChannelsClientCallsTheAcceptanceHostWithTheBrandAndAnErrorStatusThrowsWithTheBody() = runBlocking {
        val mcWorld = client(AmaliaKoinQualifierNetwork.mcWorldHttpClient)

        // Any path other than /missing gets 200 with "{}".
        assertEquals("{}", mcWorld.ktorClient.get("${mcWorld.baseUrl}/found").bodyAsText())
        try {
            mcWorld.ktorClient.get("${mcWorld.baseUrl}/missing")
            fail("a 404 is no result")
        } catch (e: AmaliaNetworkException.HttpError) {
            assertEquals(404, e.errorCode)
            assertEquals("no such item", e.message)
        }

        // Both requests, the one that succeeded and the one that failed, were aimed at the same
        // acceptance host.
        assertEquals(listOf("mcworld-acc.api.example", "mcworld-acc.api.example"), hosts)
        // Only the first request's headers are checked: the brand from the settings, no api key,
        // and the User-Agent in OkHttp's default form.
        assertEquals(mapOf("x-mychannels-brand" to "brand", "x-api-key" to null, "User-Agent" to "okhttp/4.11.0"), headers.first())
    }

    @Test
    fun theAdsClientFollowsTheAdsEnvironmentWithItsApiKeyAndOmnyTheApiEnvironment() = runBlocking {
        val ads = client(AmaliaKoinQualifierNetwork.adHttpClient)
        val omny = client(AmaliaKoinQualifierNetwork.omnyHttpClient)

        ads.ktorClient.get("${ads.baseUrl}/ads")
        omny.ktorClient.get("${omny.baseUrl}/clips")

        // The ads host comes from the second environment given to the module, while omny follows
        // the first.
        assertEquals(listOf("target.api.example", "omny-acc.api.example"), hosts)
        // Only the ads request carries an api key, and neither request sends the brand header.
        assertEquals(listOf("amalia-android", null), headers.map { it["x-api-key"] })
        assertEquals(listOf(null, null), headers.map { it["x-mychannels-brand"] })
    }
}
