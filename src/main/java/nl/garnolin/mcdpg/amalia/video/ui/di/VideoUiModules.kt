package nl.garnolin.mcdpg.amalia.video.ui.di

import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.AmaliaTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventBuilderFactory
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import nl.garnolin.mcdpg.amalia.video.data.recommendation.RecommendationsRepository
import nl.garnolin.mcdpg.amalia.video.ui.AmaliaVideoUiModule
import nl.garnolin.mcdpg.amalia.video.ui.auth.VideoAuthGateStarter
import nl.garnolin.mcdpg.amalia.video.ui.tracking.VideoUiInteractionTracking
import nl.garnolin.mcdpg.amalia.video.ui.view.fonts.AmaliaVideoUiFontsProvider
import nl.garnolin.mcdpg.amalia.video.ui.view.recommendations.RecommendationsViewModel
import org.koin.dsl.module

private val amaliaModule = module {
    single {
        // Resolving this single fails with IllegalStateException when the registry holds no
        // AmaliaVideoUiModule, so the video UI module must be registered before anything here is
        // first resolved.
        get<AmaliaModuleRegistry>().get(AmaliaVideoUiModule::class) ?: throw IllegalStateException("No module registered for ${AmaliaVideoUiModule::class}")
    }
}

private val fontModule = module {
    single {
        // The fonts come from the registered AmaliaVideoUiModule, so this provider depends on
        // amaliaModule being loaded too.
        AmaliaVideoUiFontsProvider(fontsProvider = get<AmaliaVideoUiModule>().fonts)
    }
}

private val trackingModule = module {
    single {
        VideoUiInteractionTracking(
            dispatcher = get<AmaliaTrackingDispatcher>(),
            trackingEventBuilderFactory = get<AmaliaInteractionTrackingEventBuilderFactory>()
        )
    }
}

private val authModule = module {
    // A factory, so the auth provider is looked up in the root scope on each injection rather than
    // cached at first use.
    factory {
        VideoAuthGateStarter(
            // The auth provider is resolved from the shared Amalia Koin root scope
            authProvider = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
                .scopeRegistry.rootScope.get<AmaliaAuthCoreModule>().authProvider,
            monitor = get<Monitor>()
        )
    }
}

private val viewModelModule = module {
    // A factory, so every injection gets its own view model; the two dispatchers are told apart
    // only by their qualifiers.
    factory {
        RecommendationsViewModel(
            recommendationsRepository = get<RecommendationsRepository>(),
            mainDispatcher = get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
            ioDispatcher = get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.ioDispatcher)
        )
    }
}

/**
 * All five modules are needed together, since fontModule resolves the single defined in
 * amaliaModule.
 */
fun getVideoUiModules() = listOf(
    amaliaModule,
    fontModule,
    trackingModule,
    authModule,
    viewModelModule
)
