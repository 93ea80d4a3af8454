package nl.garnolin.mcdpg.amalia.tracking.di

import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.network.client.AmaliaKtorClientFactory
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingModule
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.AmaliaTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingObserverPoolProvider
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.TrackingObserverPool
import nl.garnolin.mcdpg.amalia.tracking.external.AmaliaExternalTrackingApi
import nl.garnolin.mcdpg.amalia.tracking.external.AmaliaExternalTrackingHttpClientProvider
import nl.garnolin.mcdpg.amalia.tracking.external.AmaliaExternalTrackingReducer
import nl.garnolin.mcdpg.amalia.tracking.game.destination.AmaliaGameDestinationPlayerTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.game.destination.AmaliaGameDestinationPlayerTrackingEventFactory
import nl.garnolin.mcdpg.amalia.tracking.game.legacy.AmaliaLegacyGameTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.game.legacy.AmaliaLegacyGameTrackingEventFactory
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventBuilderFactory
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingAdProperties
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingSceneProvider
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * This module only bridges the registry into Koin, so other definitions can inject the tracking
 * module directly.
 */
private val amaliaModule =
    module {
        /**
         * Expose the Amalia tracking module from the module registry.
         */
        single {
            // The registry lookup is nullable. Failing at resolution time with the class name
            // points straight at a tracking module that was never registered, instead of surfacing
            // later as a null dereference.
            get<AmaliaModuleRegistry>().get<AmaliaTrackingModule>()
                ?: error("No module registered for ${AmaliaTrackingModule::class}")
        }
    }

private val trackingModule =
    module {
        /**
         * Provide a tracking event dispatcher.
         * It is instantiated on every injection call.
         */
        factory { AmaliaTrackingDispatcher(get()) }

        /**
         * Expose a tracking event observer pool, also as [MCDPGTrackingObserverPoolProvider].
         * These are the same instance.
         */
        single<TrackingObserverPool> { TrackingObserverPool() }
        // Binding the provider type to the pool already in the graph makes both types resolve to
        // one object. Observers registered through one type are therefore visible through the
        // other. Constructing a new pool here would split them.
        single<MCDPGTrackingObserverPoolProvider> { get<TrackingObserverPool>() }

        /**
         * Expose a scene provider for player tracking.
         */
        single { AmaliaPlayerTrackingSceneProvider() }

        /**
         * Create new ad properties for player tracking.
         */
        factory { AmaliaPlayerTrackingAdProperties() }

        /**
         * Create a new tracking event factory for interaction tracking.
         */
        factory { AmaliaInteractionTrackingEventBuilderFactory(get(), get()) }

        /**
         * Create a new tracking event factory for legacy game tracking.
         */
        factory { AmaliaLegacyGameTrackingEventFactory() }

        /**
         * Create a new tracking event dispatcher for legacy game tracking.
         */
        factory { AmaliaLegacyGameTrackingDispatcher(get()) }

        /**
         * Create a tracking event factory for game destination player tracking.
         */
        factory { AmaliaGameDestinationPlayerTrackingEventFactory() }

        /**
         * Create a tracking event dispatcher for game destination player tracking.
         */
        factory { AmaliaGameDestinationPlayerTrackingDispatcher(get()) }
    }

private val externalModule =
    module {
        /**
         * Provide the HTTP client provider for external tracking.
         */
        factory {
            // The client factory and SDK settings are resolved at each creation, so current
            // settings are picked up every time.
            AmaliaExternalTrackingHttpClientProvider(
                ktorClientFactory = get<AmaliaKtorClientFactory>(),
                sdkSettings = get<AmaliaSdkSettings>(),
            )
        }

        /**
         * Provide the Amalia HTTP client for external tracking, created by [AmaliaExternalTrackingHttpClientProvider].
         */
        factory(AmaliaKoinQualifierTracking.externalTrackingHttpClient) {
            // This binding is a factory, and so is the provider it reads from. Each resolution
            // therefore goes through a freshly resolved provider, so any per-client state is not
            // shared between callers.
            get<AmaliaExternalTrackingHttpClientProvider>().httpClient
        }

        /**
         * Inject the API wrapper for all external tracking API calls.
         * It uses the external tracking HTTP client (described above).
         */
        factory {
            // The qualifier is required here. It selects the external tracking client over any
            // other HTTP client binding of the same type.
            AmaliaExternalTrackingApi(
                amaliaHttpClient = get(AmaliaKoinQualifierTracking.externalTrackingHttpClient),
            )
        }

        /**
         * The external tracking event reducer, running on the IO dispatcher.
         */
        factory { AmaliaExternalTrackingReducer(get(), get(AmaliaKoinQualifierUtilKotlin.ioDispatcher)) }
    }

/**
 * The order of the list has no bearing on resolution. All three modules must be loaded together,
 * because definitions in one resolve types bound in another.
 */
internal val trackingModules =
    listOf<Module>(
        amaliaModule,
        trackingModule,
        externalModule,
    )
