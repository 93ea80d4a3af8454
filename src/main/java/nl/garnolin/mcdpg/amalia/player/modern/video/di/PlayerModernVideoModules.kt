package nl.garnolin.mcdpg.amalia.player.modern.video.di

import android.os.Looper
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.TrackSelector
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCacheDataStore
import nl.garnolin.mcdpg.amalia.player.modern.core.mapping.AmaliaPlaybackExceptionMapper
import nl.garnolin.mcdpg.amalia.player.modern.video.AmaliaPlayerModernVideoModule
import nl.garnolin.mcdpg.amalia.player.modern.video.AmaliaPlayerModernVideoSettings
import nl.garnolin.mcdpg.amalia.player.modern.video.coordinator.VideoPlayerCoordinatorFactory
import nl.garnolin.mcdpg.amalia.player.modern.video.mapper.VideoMediaItemMapper
import nl.garnolin.mcdpg.amalia.player.modern.video.mapper.VideoTrackMapper
import nl.garnolin.mcdpg.amalia.player.modern.video.player.VideoExoPlayerFactory
import nl.garnolin.mcdpg.amalia.player.modern.video.player.VideoPlayerAdsLoaderFactory
import nl.garnolin.mcdpg.amalia.player.modern.video.player.VideoPlayerFactory
import nl.garnolin.mcdpg.amalia.player.modern.video.player.VideoPlayerProgressTicker
import nl.garnolin.mcdpg.amalia.player.modern.video.player.VideoPlayerTrackManager
import nl.garnolin.mcdpg.amalia.player.modern.video.player.VideoPlayerTrackStorage
import nl.garnolin.mcdpg.amalia.player.modern.video.state.VideoPlayerStateMachine
import nl.garnolin.mcdpg.amalia.player.modern.video.state.VideoPlayerStateReducer
import nl.garnolin.mcdpg.amalia.player.modern.video.tracking.AmaliaVideoPlayerControlTracking
import nl.garnolin.mcdpg.amalia.player.modern.video.tracking.AmaliaVideoPlayerModernPlayerTrackingReducer
import nl.garnolin.mcdpg.amalia.player.modern.video.tracking.AmaliaVideoPlayerModernPlayerTrackingReducerPool
import nl.garnolin.mcdpg.amalia.player.modern.video.tracking.AmaliaVideoPlayerModernResolverTrackingReducer
import nl.garnolin.mcdpg.amalia.player.modern.video.tracking.AmaliaVideoPlayerModernTrackingStateObserver
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import nl.garnolin.mcdpg.amalia.util.platform.di.AmaliaKoinQualifierUtilPlatform
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

// region Amalia module

private val amaliaModule = module {
    // Resolves the video module from the registry once and caches it as a singleton. If the module
    // was never registered, the first injection fails with IllegalStateException naming the
    // missing class.
    single<AmaliaPlayerModernVideoModule> {
        get<AmaliaModuleRegistry>()[AmaliaPlayerModernVideoModule::class]
            ?: throw IllegalStateException("No module registered for ${AmaliaPlayerModernVideoModule::class}")
    }

    // A factory, so every injection reads settings from the cached module instance rather than
    // holding its own copy.
    factory<AmaliaPlayerModernVideoSettings> {
        get<AmaliaPlayerModernVideoModule>().settings
    }
}

// endregion

// region Mapper

private val mapperModule = module {
    factory<VideoMediaItemMapper> {
        VideoMediaItemMapper()
    }

    factory<VideoTrackMapper> {
        VideoTrackMapper()
    }
}

// endregion

// region Exoplayer

private val exoPlayerModule = module {
    // Declared as a factory, so each player gets a fresh selector; track selectors are bound to a
    // single player and must not be shared.
    factory<TrackSelector> {
        DefaultTrackSelector(androidContext(), AdaptiveTrackSelection.Factory())
    }

    // Cross-protocol redirects are enabled so an HTTP to HTTPS redirect (or the reverse) is
    // followed; the default factory would stop at such a redirect and fail the load.
    factory<HttpDataSource.Factory> {
        DefaultHttpDataSource.Factory()
            .setAllowCrossProtocolRedirects(true)
    }

    // Wraps the HTTP factory so local, asset and content URIs are served by DefaultDataSource,
    // while network URIs use the redirect-following HTTP source above.
    factory<DataSource.Factory> {
        DefaultDataSource.Factory(
            androidContext(),
            get<HttpDataSource.Factory>()
        )
    }

    // The player is built against the main looper, so it must only be accessed from the main
    // thread.
    factory<VideoExoPlayerFactory> {
        VideoExoPlayerFactory(
            get(),
            get(),
            get(),
            get<Looper>(AmaliaKoinQualifierUtilPlatform.mainLooper)
        )
    }
}

// endregion

// region State machine

private val stateMachineModule = module {
    factory<VideoPlayerStateReducer> {
        VideoPlayerStateReducer(get<AmaliaPlaybackExceptionMapper>())
    }

    factory<VideoPlayerStateMachine.Factory> {
        VideoPlayerStateMachine.Factory(get<VideoPlayerStateReducer>())
    }
}

// endregion

// region Players

private val playerModule = module {
    factory<VideoPlayerAdsLoaderFactory> {
        VideoPlayerAdsLoaderFactory(
            androidContext(),
            ImaSdkFactory.getInstance()!!,
            get(),
            get()
        )
    }

    // Singleton, so all players share one stored track preference backed by the cache data store.
    single<VideoPlayerTrackStorage> {
        VideoPlayerTrackStorage(get<AmaliaCacheDataStore>(), get<AmaliaSdkSettings>())
    }

    factory<VideoPlayerTrackManager.Factory> {
        // Track changes are dispatched on the main dispatcher, matching the main-looper player.
        VideoPlayerTrackManager.Factory(get(AmaliaKoinQualifierUtilKotlin.mainDispatcher), get(), get())
    }

    factory<VideoPlayerProgressTicker> {
        VideoPlayerProgressTicker()
    }

    factory<VideoPlayerFactory> {
        VideoPlayerFactory(
            androidContext(),
            get(),
            get(),
            get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
            get(),
            get(),
            get(),
            get()
        )
    }

    factory<VideoPlayerCoordinatorFactory> {
        VideoPlayerCoordinatorFactory(get())
    }
}

// endregion

// region Tracking

private val trackingModule = module {
    // Tracking factories create new reducers per player; only the pool and control tracking below
    // are shared.
    factory<AmaliaVideoPlayerModernPlayerTrackingReducer.Factory> {
        AmaliaVideoPlayerModernPlayerTrackingReducer.Factory(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    factory<AmaliaVideoPlayerModernResolverTrackingReducer.Factory> {
        AmaliaVideoPlayerModernResolverTrackingReducer.Factory(
            get(),
            get(),
            get(),
            get()
        )
    }

    factory<AmaliaVideoPlayerModernTrackingStateObserver.Factory> {
        AmaliaVideoPlayerModernTrackingStateObserver.Factory(get())
    }

    // Singletons shared by every player instance, so state kept in the pool or control tracking
    // spans players rather than being reset per player.
    single<AmaliaVideoPlayerModernPlayerTrackingReducerPool> {
        AmaliaVideoPlayerModernPlayerTrackingReducerPool(get())
    }

    single<AmaliaVideoPlayerControlTracking> {
        AmaliaVideoPlayerControlTracking(get())
    }
}

// endregion

val playerModernVideoModules = listOf(
    amaliaModule,
    mapperModule,
    exoPlayerModule,
    stateMachineModule,
    playerModule,
    trackingModule
)
