package nl.garnolin.mcdpg.amalia.video.player.di

import nl.garnolin.mcdpg.amalia.video.player.BuildConfig
import nl.garnolin.mcdpg.amalia.video.player.tracking.VideoPlayerTrackingParamsProvider
import nl.garnolin.mcdpg.amalia.video.player.tracking.VideoPlayerTrackingPropsFactory
import nl.garnolin.mcdpg.amalia.video.player.tracking.VideoPlayerTrackingReducer
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

internal val trackingModule = module {
    // Single, so every consumer shares one provider and the same build-time version values for the
    // whole Koin scope.
    single {
        VideoPlayerTrackingParamsProvider(
            appVersion = BuildConfig.PLAYER_VERSION,
            defaultCreativeVersion = BuildConfig.CREATIVE_VERSION,
            defaultCastVersion = BuildConfig.CAST_VERSION
        )
    }

    // Factory, so each injection gets a fresh reducer factory bound to the application context.
    factory { VideoPlayerTrackingReducer.Factory(androidContext()) }

    factory { VideoPlayerTrackingPropsFactory(androidContext()) }
}
