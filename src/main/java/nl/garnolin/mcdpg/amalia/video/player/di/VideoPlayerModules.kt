package nl.garnolin.mcdpg.amalia.video.player.di

import kotlinx.datetime.Clock
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.network.di.AmaliaKoinQualifierNetwork
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import nl.garnolin.mcdpg.amalia.video.player.AmaliaVideoPlayerModule
import nl.garnolin.mcdpg.amalia.video.player.ad.AdSettingsApi
import nl.garnolin.mcdpg.amalia.video.player.ad.AdSettingsCache
import nl.garnolin.mcdpg.amalia.video.player.ad.AdSettingsProvider
import nl.garnolin.mcdpg.amalia.video.player.ad.AdSettingsSerializer
import nl.garnolin.mcdpg.amalia.video.player.coordinator.VideoPlayerCoordinatorFactory
import nl.garnolin.mcdpg.amalia.video.player.core.VideoPlayerFactory
import nl.garnolin.mcdpg.amalia.video.player.state.VideoPlayerStateMachine
import nl.garnolin.mcdpg.amalia.video.player.state.VideoPlayerStateReducer
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule = module {
    // Resolved lazily from the registry on first request; if no AmaliaVideoPlayerModule was
    // registered, resolution throws instead of yielding null.
    single<AmaliaVideoPlayerModule> { (get<AmaliaModuleRegistry>().get(AmaliaVideoPlayerModule::class) ?: error("No module registered for ${AmaliaVideoPlayerModule::class}")) as AmaliaVideoPlayerModule }
}

private val adSettingsModule = module {
    factory { AdSettingsApi(sdkSettings = get(), client = get(AmaliaKoinQualifierNetwork.adHttpClient)) }
    factory { AdSettingsSerializer() }
    // Clock.System is passed explicitly so cache expiry can be tested with a fixed clock.
    factory { AdSettingsCache(clock = Clock.System, cache = get(), serializer = get()) }
    // Single so every consumer shares one provider and its in-flight state; api and cache stay
    // factories because the provider holds the only instances it needs.
    single { AdSettingsProvider(api = get(), cache = get(), mainDispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher)) }
}

private val mapperModule = module {
    MapperModuleDefinitions(this)
}

private val exoPlayerModule = module {
    ExoPlayerModuleDefinitions(this)
}

private val stateMachineModule = module {
    factory {
        VideoPlayerStateReducer(
            exceptionMapper = get()
        )
    }
    factory {
        VideoPlayerStateMachine.Factory(
            stateReducer = get()
        )
    }
}

private val playerModule = module {
    factory(definition = VideoPlayerAdsLoaderFactoryDefinition)
    // Declared as single, so every track manager built by the factory below shares one
    // storage, and what it holds outlives any single player instance.
    single(definition = VideoPlayerTrackStorageDefinition)
    factory(definition = VideoPlayerTrackManagerFactoryDefinition)
    // A new ticker per request, so each player gets its own ticker rather than sharing
    // progress timing.
    factory(definition = VideoPlayerProgressTickerDefinition)
    // Factory scope gives each coordinator a fresh player factory, while the track storage and
    // tracking params provider it reaches through its dependencies stay shared.
    factory {
        VideoPlayerFactory(
            context = androidContext(),
            adsLoaderFactory = get(),
            exoPlayerFactory = get(),
            mainDispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
            playableMapper = get(),
            progressTicker = get(),
            stateMachineFactory = get(),
            trackManagerFactory = get(),
            trackingReducerFactory = get()
        )
    }
    factory {
        VideoPlayerCoordinatorFactory(videoPlayerFactory = get())
    }
}

// Declared after the modules so they are initialized before being collected.
val videoPlayerModules: List<Module> = listOf(
    amaliaModule,
    adSettingsModule,
    mapperModule,
    exoPlayerModule,
    stateMachineModule,
    playerModule,
    trackingModule,
)
