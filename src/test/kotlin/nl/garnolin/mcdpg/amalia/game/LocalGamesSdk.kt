package nl.garnolin.mcdpg.amalia.game

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.bff.network.client.AmaliaBffNetworkClientModule
import nl.garnolin.mcdpg.amalia.common.data.AmaliaCommonDataModule
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinApplicationProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.monitoring.AmaliaMonitoringModule
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.persistence.AmaliaPersistenceModule
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule
import okhttp3.Interceptor
import org.koin.core.logger.EmptyLogger
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf

/**
 * The media SDK's Koin context with the games modules as the app installs them, its network module handed an
 * interceptor that sends every request to a local stand-in of the games servers; the stand-in answers [routes]
 * (path to status and body) and keeps the paths it was asked for.
 */
class LocalGamesSdk(private val routes: Map<String, Pair<Int, String>>) {
    val requests = CopyOnWriteArrayList<String>()

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            requests += exchange.requestURI.path
            val (code, body) = routes[exchange.requestURI.path] ?: (404 to """{"statusCode":404,"response":"Error"}""")
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    private val toLocalServer = Interceptor { chain ->
        val request = chain.request()
        val url = request.url.newBuilder().scheme("http").host("127.0.0.1").port(server.address.port).build()
        chain.proceed(request.newBuilder().url(url).build())
    }

    fun start(modules: List<AmaliaModule>) {
        val registry = AmaliaModuleRegistry()
        val all = listOf(
            AmaliaUtilKotlinModule, AmaliaUtilPlatformModule, AmaliaAssetsModule, AmaliaCommonDataModule, AmaliaPersistenceModule,
            AmaliaMonitoringModule { null }, AmaliaNetworkModule(networkInterceptors = listOf(toLocalServer)),
            AmaliaBffNetworkClientModule, AmaliaTrackingModule,
        ) + modules
        all.forEach(registry::registerReplace)
        // The SDK's Koin modules keep their singles until the Koin that made them closes.
        AmaliaKoinApplicationProvider.get()?.close()
        AmaliaKoinContext.instance.run {
            start(ApplicationProvider.getApplicationContext(), EmptyLogger())
            load(
                listOf(
                    module {
                        factory { AmaliaSdkSettings.Builder("brand").build() }
                        single { registry }
                    },
                ) + all.flatMap { it.provideKoinModules() },
            )
        }
    }

    /** Runs the main looper until [done], while the SDK's requests run on their own threads. */
    fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    fun stop() {
        AmaliaKoinApplicationProvider.require().close()
        server.stop(0)
    }
}
