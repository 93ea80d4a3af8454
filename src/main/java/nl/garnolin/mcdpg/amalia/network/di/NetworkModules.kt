package nl.garnolin.mcdpg.amalia.network.di

import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaKtorClientFactory
import nl.garnolin.mcdpg.amalia.network.client.ad.AdHttpClientProvider
import nl.garnolin.mcdpg.amalia.network.client.mcworld.MyChannelsWorldHttpClientProvider
import nl.garnolin.mcdpg.amalia.network.client.omny.OmnyHttpClientProvider
import nl.garnolin.mcdpg.amalia.network.client.OkHttpClientBuilderFactory
import nl.garnolin.mcdpg.amalia.network.environment.EnvironmentProvider
import nl.garnolin.mcdpg.amalia.network.interceptor.MyChannelsBrandHeaderInterceptor
import nl.garnolin.mcdpg.amalia.network.interceptor.TargetApiKeyInterceptor
import nl.garnolin.mcdpg.amalia.network.interceptor.TargetApiKeyInterceptorFactory
import nl.garnolin.mcdpg.amalia.network.serialization.ApiJsonSerialFormatFactory
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule =
    module {
        // Resolved lazily on first request; if nothing registered the AmaliaNetworkModule class in
        // AmaliaModuleRegistry, every dependent here fails with this error, so registration must
        // happen before any network client is requested.
        single<AmaliaNetworkModule> {
            (get<AmaliaModuleRegistry>().get(AmaliaNetworkModule::class)
                ?: error("No module registered for ${AmaliaNetworkModule::class}")) as AmaliaNetworkModule
        }
    }

private val environmentModule =
    module {
        single { EnvironmentProvider(get<AmaliaNetworkModule>()) }
    }

private val jsonModule =
    module {
        // Qualified so this lenient Json does not become the default Json binding for other
        // modules; every client here asks for it by this qualifier.
        single<Json>(qualifier = AmaliaKoinQualifierNetwork.apiLenientJson) {
            ApiJsonSerialFormatFactory().lenientJson
        }
    }

private val interceptorModule =
    module {
        factory { MyChannelsBrandHeaderInterceptor(get<AmaliaSdkSettings>()) }
        // Registered as factory, so each AdHttpClientProvider resolution gets a fresh interceptor
        // rather than a shared instance.
        factory { TargetApiKeyInterceptor(get<AmaliaNetworkModule>()) }
        factory {
            TargetApiKeyInterceptorFactory(get<AmaliaNetworkModule>())
        }
    }

private val networkClientModule =
    module {
        // One builder factory shared by all three clients, so settings applied here reach each of
        // them.
        single {
            OkHttpClientBuilderFactory(
                get<AmaliaSdkSettings>(),
                get<AmaliaNetworkModule>(),
            )
        }
        single {
            AmaliaKtorClientFactory(
                get<OkHttpClientBuilderFactory>(),
            )
        }
    }

private val httpModule =
    module {
        // Each client is a qualified single, so callers must ask with the matching
        // AmaliaKoinQualifierNetwork qualifier; an unqualified get of AmaliaHttpClient finds none
        // of these.
        single<AmaliaHttpClient>(qualifier = AmaliaKoinQualifierNetwork.adHttpClient) {
            // The provider is built once inside this single and only its httpClient is kept, so
            // the client is created at first use, not at startup.
            AdHttpClientProvider(
                get<TargetApiKeyInterceptor>(),
                get<EnvironmentProvider>(),
                get<AmaliaKtorClientFactory>(),
                get<AmaliaSdkSettings>(),
                get<Json>(AmaliaKoinQualifierNetwork.apiLenientJson),
            ).httpClient
        }
        single<AmaliaHttpClient>(qualifier = AmaliaKoinQualifierNetwork.mcWorldHttpClient) {
            MyChannelsWorldHttpClientProvider(
                get<AmaliaKtorClientFactory>(),
                get<Json>(qualifier = AmaliaKoinQualifierNetwork.apiLenientJson),
                get<MyChannelsBrandHeaderInterceptor>(),
                get<EnvironmentProvider>(),
                get<AmaliaSdkSettings>(),
            ).httpClient
        }
        single<AmaliaHttpClient>(qualifier = AmaliaKoinQualifierNetwork.omnyHttpClient) {
            OmnyHttpClientProvider(
                get<AmaliaKtorClientFactory>(),
                get<Json>(qualifier = AmaliaKoinQualifierNetwork.apiLenientJson),
                get<EnvironmentProvider>(),
                get<AmaliaSdkSettings>(),
            ).httpClient
        }
    }

/**
 * Definitions resolve lazily, so list order does not decide creation order; all six must be loaded
 * together for the graph to resolve.
 */
val networkModules: List<Module> =
    listOf(
        amaliaModule,
        environmentModule,
        jsonModule,
        interceptorModule,
        networkClientModule,
        httpModule,
    )
