package nl.garnolin.mcdpg.amalia.player.modern.audio.di

import android.os.Looper
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.TrackSelector
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.player.modern.audio.AmaliaPlayerModernAudioModule
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.exoplayer.ExoPlayerFactory
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.exoplayer.LoadControlFactory
import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.AmaliaAudioPlayerModernPlayerTrackingReducerPool
import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.control.AmaliaAudioPlayerModernControlTracking
import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.observer.AmaliaAudioPlayerModernTrackingStateObserver
import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.player.AmaliaAudioPlayerModernPlayerTrackingReducer
import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.resolver.AmaliaAudioPlayerModernResolverTrackingReducer
import nl.garnolin.mcdpg.amalia.player.modern.tracking.AmaliaPlayerModernTrackingKeyFactory
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.AmaliaTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingSceneProvider
import nl.garnolin.mcdpg.amalia.util.kotlin.delaytask.AmaliaDelayedLoopableTask
import nl.garnolin.mcdpg.amalia.util.platform.di.AmaliaKoinQualifierUtilPlatform
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin module wiring audio tracking. Reducer and observer factories are registered with factory,
 * so each get builds a new instance. The pool and control tracking are single, so every consumer
 * shares one instance.
 */
private val trackingModuleDeclaration = module {
    factory {
        // Unlike the resolver reducer factory, this one also takes a delayed loopable task
        // factory.
        AmaliaAudioPlayerModernPlayerTrackingReducer.Factory(
            dispatcher = get<AmaliaTrackingDispatcher>(),
            trackingSceneProvider = get<AmaliaPlayerTrackingSceneProvider>(),
            trackingKeyFactory = get<AmaliaPlayerModernTrackingKeyFactory>(),
            amaliaDelayedLoopableTaskFactory = get<AmaliaDelayedLoopableTask.Factory>(),
        )
    }

    factory {
        AmaliaAudioPlayerModernResolverTrackingReducer.Factory(
            dispatcher = get<AmaliaTrackingDispatcher>(),
            trackingSceneProvider = get<AmaliaPlayerTrackingSceneProvider>(),
            trackingKeyFactory = get<AmaliaPlayerModernTrackingKeyFactory>(),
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

private val historyModuleDeclaration = module(moduleDeclaration = HistoryModuleBlock)
private val mapperModuleDeclaration = module(moduleDeclaration = MapperModuleBlock)
private val monitorModuleDeclaration = module(moduleDeclaration = MonitorModuleBlock)
private val stateMachineModuleDeclaration = module { StateMachineModuleDefinition(this) }
private val sessionCallbackModuleDeclaration = module { SessionCallbackModuleDefinition(this) }
private val notificationModuleDeclaration = module {
    single(definition = SessionActivityHolderDefinition)
    factory(definition = MediaSessionAvailableCommandProviderDefinition)
    factory(definition = MediaNotificationProviderDefinition)
}
private val sessionCustomActionModuleDeclaration = module { SessionCustomActionModuleDefinition(this) }
private val playerModuleDeclaration = module { PlayerModule(this) }

// The module instance itself is taken from the registry it was registered in
private val amaliaModule: Module = module {
    // A single, so every consumer shares the instance held by the registry; resolution fails with
    // an error when nothing was registered, instead of yielding null.
    single<AmaliaPlayerModernAudioModule> {
        get<AmaliaModuleRegistry>()
            .get(AmaliaPlayerModernAudioModule::class) ?: error("No module registered for ${AmaliaPlayerModernAudioModule::class}")
    }
}

private val historyModule = historyModuleDeclaration
private val mapperModule = mapperModuleDeclaration
private val stateMachineModule = stateMachineModuleDeclaration

/* session */
private val sessionCallbackModule = sessionCallbackModuleDeclaration
private val notificationModule = notificationModuleDeclaration
private val sessionCustomActionModule = sessionCustomActionModuleDeclaration

/* exoplayer */
private val exoplayerModule = module {
    factory { LoadControlFactory(get()) }
    factory<TrackSelector> { DefaultTrackSelector(androidContext(), AdaptiveTrackSelection.Factory()) }
    // Cross-protocol redirects are enabled so a stream URL that redirects between http and https
    // still loads; the default HTTP factory rejects such redirects.
    factory<HttpDataSource.Factory> { DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true) }
    factory<DataSource.Factory> {
        // Wrapping the HTTP factory lets the same source factory serve local and content URIs as
        // well as network ones.
        DefaultDataSource.Factory(
            androidContext(),
            get<HttpDataSource.Factory>()
        )
    }
    factory<MediaSource.Factory> { DefaultMediaSourceFactory(get<DataSource.Factory>()) }
    // Declared as a factory, so each request gets a new ExoPlayerFactory with fresh track
    // selector, load control and source factories; nothing in this chain is shared between
    // players.
    factory {
        ExoPlayerFactory(
            mediaSourceFactory = get<MediaSource.Factory>(),
            loadControlFactory = get<LoadControlFactory>(),
            looper = get<Looper>(AmaliaKoinQualifierUtilPlatform.mainLooper),
            trackSelector = get<TrackSelector>()
        )
    }
}
private val playerModule = playerModuleDeclaration

private val trackingModule = trackingModuleDeclaration
private val monitorModule = monitorModuleDeclaration

/** All Modern Audio player module dependencies */
val playerModernAudioModules = listOf(
    amaliaModule,
    historyModule, mapperModule,
    notificationModule, sessionCustomActionModule,
    sessionCallbackModule, exoplayerModule,
    playerModule, stateMachineModule,
    trackingModule, monitorModule
)
