package nl.garnolin.mcdpg.amalia.video.player.di

import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import nl.garnolin.mcdpg.amalia.video.player.coordinator.VideoPlayerCoordinatorFactory
import nl.garnolin.mcdpg.amalia.video.player.core.VideoPlayerAdsLoaderFactory
import nl.garnolin.mcdpg.amalia.video.player.core.VideoPlayerFactory
import nl.garnolin.mcdpg.amalia.video.player.core.VideoPlayerProgressTicker
import nl.garnolin.mcdpg.amalia.video.player.core.VideoPlayerTrackManager
import nl.garnolin.mcdpg.amalia.video.player.core.VideoPlayerTrackStorage
import nl.garnolin.mcdpg.amalia.video.player.state.VideoPlayerStateMachine
import nl.garnolin.mcdpg.amalia.video.player.state.VideoPlayerStateReducer
import nl.garnolin.mcdpg.amalia.video.player.tracking.VideoPlayerTrackingParamsProvider
import nl.garnolin.mcdpg.amalia.video.player.tracking.VideoPlayerTrackingPropsFactory
import nl.garnolin.mcdpg.amalia.video.player.tracking.VideoPlayerTrackingReducer
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

private val playerModule =
    module {
        factory {
            VideoPlayerAdsLoaderFactory(
                context = androidContext()
            )
        }
        // Declared as single, so every track manager built by the factory below shares one
        // storage, and what it holds outlives any single player instance.
        single { VideoPlayerTrackStorage() }
        factory {
            VideoPlayerTrackManager.Factory(
                trackStorage = get()
            )
        }
        // A new ticker per request, bound to the main dispatcher, so each player gets its own
        // ticker rather than sharing progress timing.
        factory {
            VideoPlayerProgressTicker(
                dispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher)
            )
        }
        // Factory scope gives each coordinator a fresh player factory, while the track storage and
        // tracking params provider it reaches through its dependencies stay shared.
        factory {
            VideoPlayerFactory(
                context = androidContext(),
                adsLoaderFactory = get(),
                exoPlayerFactory = get(),
                dispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
                mediaItemMapper = get(),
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

private val stateMachineModule =
    module {
        factory {
            VideoPlayerStateReducer(
                playbackExceptionMapper = get()
            )
        }
        factory {
            VideoPlayerStateMachine.Factory(
                stateReducer = get()
            )
        }
    }

private val trackingModule =
    module {
        // Single, so all tracking reducers read parameters from the same provider instance for the
        // lifetime of the Koin container.
        single { VideoPlayerTrackingParamsProvider() }
        factory {
            VideoPlayerTrackingReducer.Factory(
                dispatcher = get(),
                videoPlayerTrackingPropsFactory = get(),
                taskFactory = get()
            )
        }
        factory { VideoPlayerTrackingPropsFactory() }
    }

/**
 * Loaded together, so definitions in one module can resolve types declared in the others.
 */
internal val videoPlayerModules =
    listOf(
        playerModule,
        stateMachineModule,
        trackingModule
    )
