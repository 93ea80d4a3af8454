package nl.garnolin.mcdpg.amalia.video.player.di

import nl.garnolin.mcdpg.amalia.video.player.tracking.VideoPlayerTrackingParamsProvider
import nl.garnolin.mcdpg.amalia.video.player.tracking.VideoPlayerTrackingPropsFactory
import nl.garnolin.mcdpg.amalia.video.player.tracking.VideoPlayerTrackingReducer
import org.koin.dsl.module

internal val trackingModule = module {
    // Single, so all tracking reducers read parameters from the same provider instance for the
    // lifetime of the Koin container.
    single { VideoPlayerTrackingParamsProvider() }
    factory {
        VideoPlayerTrackingReducer.Factory(
            dispatcher = get(),
            propsFactory = get(),
            taskFactory = get()
        )
    }
    factory { VideoPlayerTrackingPropsFactory() }
}
