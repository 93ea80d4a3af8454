package nl.garnolin.mcdpg.amalia.player.modern.audio.di

import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.AmaliaAudioPlayerModernPlayerTrackingReducerPool
import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.control.AmaliaAudioPlayerModernControlTracking
import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.observer.AmaliaAudioPlayerModernTrackingStateObserver
import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.player.AmaliaAudioPlayerModernPlayerTrackingReducer
import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.resolver.AmaliaAudioPlayerModernResolverTrackingReducer
import nl.garnolin.mcdpg.amalia.player.modern.tracking.AmaliaPlayerModernTrackingKeyFactory
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.AmaliaTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingSceneProvider
import nl.garnolin.mcdpg.amalia.util.kotlin.delaytask.AmaliaDelayedLoopableTask
import org.koin.dsl.module

/**
 * Koin module wiring audio tracking. Reducer and observer factories are registered with factory,
 * so each get builds a new instance. The pool and control tracking are single, so every consumer
 * shares one instance.
 */
val trackingModule = module {
    factory {
        // Unlike the resolver reducer factory, this one also takes a delayed loopable task
        // factory.
        AmaliaAudioPlayerModernPlayerTrackingReducer.Factory(
            trackingDispatcher = get<AmaliaTrackingDispatcher>(),
            sceneProvider = get<AmaliaPlayerTrackingSceneProvider>(),
            keyFactory = get<AmaliaPlayerModernTrackingKeyFactory>(),
            delayedTaskFactory = get<AmaliaDelayedLoopableTask.Factory>(),
        )
    }

    factory {
        AmaliaAudioPlayerModernResolverTrackingReducer.Factory(
            trackingDispatcher = get<AmaliaTrackingDispatcher>(),
            sceneProvider = get<AmaliaPlayerTrackingSceneProvider>(),
            keyFactory = get<AmaliaPlayerModernTrackingKeyFactory>(),
        )
    }

    factory {
        AmaliaAudioPlayerModernTrackingStateObserver.Factory(
            audioPlayerModernPlayerTrackingReducerPool = get<AmaliaAudioPlayerModernPlayerTrackingReducerPool>(),
        )
    }

    // The one shared pool is injected into both the state observer factory and control tracking,
    // so both reach the same reducers. Declaring it as factory would give each its own pool.
    single {
        AmaliaAudioPlayerModernPlayerTrackingReducerPool(
            amaliaAudioPlayerModernPlayerTrackingReducerFactory = get<AmaliaAudioPlayerModernPlayerTrackingReducer.Factory>(),
        )
    }

    single {
        AmaliaAudioPlayerModernControlTracking(
            amaliaAudioPlayerModernPlayerTrackingReducerPool = get<AmaliaAudioPlayerModernPlayerTrackingReducerPool>(),
        )
    }
}
