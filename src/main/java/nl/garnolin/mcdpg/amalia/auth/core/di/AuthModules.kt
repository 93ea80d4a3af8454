package nl.garnolin.mcdpg.amalia.auth.core.di

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.audio.article.data.repo.AmaliaArticleAudioMapper
import nl.garnolin.mcdpg.amalia.audio.article.data.repo.AmaliaArticleAudioRepository
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.PlayAudioActionHandler
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.PlayAudioActionResolverTracking
import nl.garnolin.mcdpg.amalia.auth.core.data.AuthGateLastHistoryRepository
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProvider
import nl.garnolin.mcdpg.amalia.auth.core.view.AuthGateErrorToastFactory
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.player.common.exception.AmaliaNetworkExceptionMapper
import nl.garnolin.mcdpg.amalia.player.modern.audio.playercoordinator.MCDPGAudioPlayerCoordinator
import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.resolver.AmaliaAudioPlayerModernResolverTrackingReducer
import nl.garnolin.mcdpg.amalia.podcast.data.intent.AmaliaPodcastIntentResolver
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule = module {
    single {
        // Resolved lazily on first request; if no AmaliaAuthCoreModule was registered by then,
        // every dependent lookup fails with this IllegalStateException rather than receiving null.
        get<AmaliaModuleRegistry>()
            .get<AmaliaAuthCoreModule>() ?: throw IllegalStateException("No module registered for ${AmaliaAuthCoreModule::class}")
    }
    // Exposes the provider owned by the registered module, so it is only available after that
    // module is registered.
    single<MCDPGAuthProvider> {
        get<AmaliaAuthCoreModule>().authProvider
    }
}

private val dataModule = module {
    // Single instance, so all auth gates share one history state for the Koin application's
    // lifetime.
    single { AuthGateLastHistoryRepository() }
}

private val trackingModule = module {
    // Factory: each handler gets a fresh tracking instance, so tracking state is not shared
    // between handlers.
    factory {
        PlayAudioActionResolverTracking(
            get<AmaliaAudioPlayerModernResolverTrackingReducer.Factory>(),
            get<AmaliaNetworkExceptionMapper>()
        )
    }
}

private val queuedActionModule = module {
    factory {
        PlayAudioActionHandler(
            resolver = get<AmaliaPodcastIntentResolver>(),
            ioDispatcher = get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
            mainDispatcher = get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
            coordinator = MCDPGAudioPlayerCoordinator,
            tracking = get<PlayAudioActionResolverTracking>(),
            articleAudioRepository = get<AmaliaArticleAudioRepository>(),
            articleAudioMapper = get<AmaliaArticleAudioMapper>()
        )
    }
}

private val uiModule = module {
    factory {
        AuthGateErrorToastFactory(context = get<Context>(), stringProvider = get<StringProvider>())
    }
}

/**
 * Callers must load all five modules together; the definitions here depend on one another across
 * module boundaries.
 */
val authModules: List<Module> = listOf(
    amaliaModule,
    dataModule,
    trackingModule,
    queuedActionModule,
    uiModule
)
