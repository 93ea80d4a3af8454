package nl.garnolin.mcdpg.amalia.game.player.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.game.player.AmaliaGamePlayerModule
import nl.garnolin.mcdpg.amalia.game.player.gameview.ad.GameAdMediaSourceFactory
import nl.garnolin.mcdpg.amalia.game.player.gameview.ad.GameAdViewModel
import nl.garnolin.mcdpg.amalia.game.player.gameview.container.GameContainerViewModel
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaInGameStatusDataConverter
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.PgsdkStartParamsProvider
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.JsPgsdkEventsListener
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.JsPgsdkJsonSerialFormatFactory
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.ReceivableGameEventMapper
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.TransmittableGameEventMapper
import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.AmaliaGamePlayerTrackingEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.GamePlayerTracker
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.GameJavascriptProvider
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.GameWebViewClientProvider
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.GameWebViewViewModel
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.GameWebPageMonitor
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.AmaliaGameWebViewDebugRepository
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.GameWebViewDebugDataConverter
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.LocalStorageVerifier
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.ScreenshotVerifier
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.WebViewVerifier
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.statewebview.SimpleStateWebViewViewModel
import nl.garnolin.mcdpg.amalia.game.player.router.LinkRouter
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.util.kotlin.delaytask.AmaliaDelayedLoopableTask
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import nl.garnolin.mcdpg.amalia.util.platform.lifecycle.AmaliaLifecycle
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

private val amaliaModule: Module = module {
    single<AmaliaGamePlayerModule> {
        // The registry lookup is typed loosely, so the result is cast here; a missing registration
        // fails on first resolution with an error naming the class instead of a null dependency.
        val module = get<AmaliaModuleRegistry>().get(AmaliaGamePlayerModule::class)
        (module ?: error("No module registered for ${AmaliaGamePlayerModule::class}")) as AmaliaGamePlayerModule
    }
}

private val serializationModule: Module = module {
    factory<JsPgsdkJsonSerialFormatFactory> {
        JsPgsdkJsonSerialFormatFactory()
    }
    // Single shared polymorphic Json, built once from a throwaway factory; both event mappers
    // resolve it by this qualifier, so the receive and transmit sides always use the same format
    // configuration.
    single<Json>(AmaliaKoinQualifierGamePlayer.jsGamePolymorphicJson) {
        get<JsPgsdkJsonSerialFormatFactory>().polymorphicJson
    }
}

private val gameAdModule = module {
    factory {
        GameAdMediaSourceFactory()
    }

    // The first parameter passed at injection time is the config; the dispatcher comes from the
    // shared io qualifier.
    viewModel { parameters ->
        GameAdViewModel(
            config = parameters.component1(),
            gameAdMediaSourceFactory = get<GameAdMediaSourceFactory>(),
            ioDispatcher = get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.ioDispatcher)
        )
    }
}

private val gameRouterModule: Module = module {
    // Resolves the game module singleton, so routing fails when the module is not registered.
    factory {
        LinkRouter(
            gameUiModule = get(),
            amaliaLifecycle = AmaliaLifecycle
        )
    }
}

private val gameViewModule = module {
    factory {
        ReceivableGameEventMapper(
            json = get(AmaliaKoinQualifierGamePlayer.jsGamePolymorphicJson)
        )
    }

    factory {
        TransmittableGameEventMapper(
            json = get(AmaliaKoinQualifierGamePlayer.jsGamePolymorphicJson)
        )
    }

    // Expects the game config as its first injection parameter; resolving without parameters
    // fails.
    factory { parameters ->
        PgsdkStartParamsProvider(config = parameters.component1())
    }

    factory { GameJavascriptProvider(get<TransmittableGameEventMapper>()) }

    // The first parameter is the game state callback; event mapping uses the shared polymorphic
    // Json through the receivable mapper.
    factory { parameters ->
        JsPgsdkEventsListener(
            onReceiveGameEvent = parameters.component1(),
            receivableGameEventMapper = get<ReceivableGameEventMapper>(),
            mainDispatcher = get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
            ioDispatcher = get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.ioDispatcher)
        )
    }

    factory {
        GameWebViewClientProvider(
            jsProvider = get<GameJavascriptProvider>(),
            sdkSettings = get<AmaliaSdkSettings>()
        )
    }

    viewModelOf(::SimpleStateWebViewViewModel)

    // Parameters are positional: the config must come first and the tracking callback second, or
    // the typed component lookups fail at runtime.
    viewModel { parameters ->
        val config = parameters.component1<AmaliaGameConfig>()
        val onTrackEvent = parameters.component2<(AmaliaGamePlayerTrackingEvent) -> Unit>()
        GameContainerViewModel(
            config = config,
            trackerFactory = get<GamePlayerTracker.Factory> { parametersOf(onTrackEvent) },
            debugRepository = get<AmaliaGameWebViewDebugRepository>()
        )
    }

    // The first parameter is the tracking callback; a new factory is created per resolution, so
    // callbacks are never shared between trackers.
    factory { parameters ->
        GamePlayerTracker.Factory(
            onTrackEvent = parameters.component1(),
            delayedLoopableTaskFactory = get<AmaliaDelayedLoopableTask.Factory>()
        )
    }

    // Expects the config as its first parameter; gets a new page monitor, and with it new
    // verifiers, per view model.
    viewModel { parameters ->
        GameWebViewViewModel(
            config = parameters.component1(),
            gameWebPageMonitor = get<GameWebPageMonitor>(),
            mainDispatcher = get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.mainDispatcher)
        )
    }
}

private val converterModule = module {
    factoryOf(::AmaliaInGameStatusDataConverter)
}

private val monitorModule = module {
    // A factory, so each monitor gets fresh verifier instances; only the debug repository is
    // shared with other monitors and with the container view model.
    factory {
        GameWebPageMonitor(
            webViewVerifiers = setOf<WebViewVerifier>(
                // Add new verifiers here
                LocalStorageVerifier(),
                ScreenshotVerifier(
                    bitmapLogger = get<AmaliaGamePlayerModule>().debugBitmapLogger,
                    mainDispatcher = get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
                    ioDispatcher = get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.ioDispatcher)
                )
            ),
            debugRepository = get<AmaliaGameWebViewDebugRepository>(),
            debugDataConverter = get<GameWebViewDebugDataConverter>(),
            ioDispatcher = get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
            mainDispatcher = get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.mainDispatcher)
        )
    }
}

private val debugModule = module {
    // Singleton so the container view model and every page monitor read and write the same debug
    // data.
    singleOf(::AmaliaGameWebViewDebugRepository)
    factoryOf(::GameWebViewDebugDataConverter)
}

/**
 * Every module here must be loaded together: later ones resolve the qualified Json, the module
 * singleton and the debug repository from earlier ones. Dispatchers, SDK settings, the registry
 * and the loopable task factory must come from modules loaded elsewhere.
 */
val gameUiModules = listOf(
    amaliaModule,
    serializationModule,
    gameViewModule,
    gameAdModule,
    gameRouterModule,
    converterModule,
    monitorModule,
    debugModule
)
