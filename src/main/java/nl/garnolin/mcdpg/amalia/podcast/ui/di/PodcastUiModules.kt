package nl.garnolin.mcdpg.amalia.podcast.ui.di

import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.player.modern.audio.playercoordinator.MCDPGAudioPlayerCoordinator
import nl.garnolin.mcdpg.amalia.podcast.ui.AmaliaPodcastUiModule
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.AmaliaPodcastPlaylistEmbedViewModel
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.AmaliaPodcastPlaylistItemViewModelMapper
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.AmaliaPodcastPlaylistSubtitleProvider
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.PodcastPlaylistEmbedViewModel
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.model.PodcastPlaylistSlug
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model.PodcastPlaylistItemMapper
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.tracking.PodcastPlaylistEmbedResolverTracking
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component.AmaliaPodcastSingleEmbedViewModelFactory
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component.PodcastSingleEmbedViewModel
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

private val amaliaModule = module {
    single {
        val moduleRegistry: AmaliaModuleRegistry = get()
        // Resolves the podcast UI module from the registry once, as a singleton; if the module was
        // never registered, the first injection that needs it fails with IllegalStateException
        // instead of receiving null.
        moduleRegistry.get(AmaliaPodcastUiModule::class) ?: throw IllegalStateException("No module registered for ${AmaliaPodcastUiModule::class}")
    }
}

/**
 * Dispatchers are looked up by qualifier; a plain get() for a dispatcher would not pick the main
 * or IO binding.
 */
private val providersModule = module {
    // Providers
    factory { AmaliaPodcastPlaylistSubtitleProvider(amaliaThemeModule = get(), context = androidContext()) }
    // A new factory instance is built on every injection. The audio player coordinator is the
    // shared MCDPGAudioPlayerCoordinator object rather than a Koin lookup, so it cannot be
    // replaced through this graph.
    factory {
        AmaliaPodcastSingleEmbedViewModelFactory(
            playerHistoryRepository = get(),
            bookmarkProvider = get(),
            authGateStarter = get(),
            stringProvider = get(),
            amaliaSdkSettings = get(),
            amaliaThemeModule = get(),
            podcastUiModule = get(),
            amaliaPodcastBookmarkUiProvider = get(),
            podcastEpisodeRepository = get(),
            podcastPlayableMapper = get(),
            audioPlayerCoordinator = MCDPGAudioPlayerCoordinator,
            amaliaAudioPlayerModernControlTracking = get(),
            mainImmediateCoroutineDispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
            ioCoroutineDispatcher = get(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
            playerHistoryKeyProvider = get(),
            amaliaPlayerSessionIdProvider = get(),
            resolverTrackingReducerFactory = get(),
        )
    }
}

private val podcastPlaylistEmbedModule = module {
    // Mappers
    factoryOf(::PodcastPlaylistItemMapper)
    // A factory yields a fresh mapper per injection; nothing here shares mapper state between view
    // models.
    factory { AmaliaPodcastPlaylistItemViewModelMapper(amaliaSdkSettings = get()) }
    factory { PodcastPlaylistEmbedResolverTracking.Factory(resolverTracking = get(), networkExceptionMapper = get()) }

    // View models
    factory { AmaliaPodcastPlaylistEmbedViewModel(
        playlistRepository = get(),
        playlistItemViewModelMapper = get(),
        stringProvider = get(),
        audioUiInteractionTracker = get(),
        authGateStarter = get(),
        mainImmediateCoroutineDispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
        ioCoroutineDispatcher = get(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
        volumeIntentResolver = get(),
        playerHistoryRepository = get(),
        currentAudioPlayerProvider = get(),
        audioPlayerCoordinator = MCDPGAudioPlayerCoordinator,
        playerHistoryKeyProvider = get(),
        audioPlayerModernControlTracking = get(),
        resolverTrackingFactory = get(),
        amaliaPlayerSessionIdProvider = get(),
    ) }
}

/**
 * View models registered with viewModel are scoped to the requesting owner, so they survive
 * configuration changes, unlike the factory-built embed view model above.
 */
private val viewModelModule = module {
    viewModel {
        PodcastSingleEmbedViewModel(
            episodeSlug = it.get(),
            amaliaSdkSettings = get(),
            authGateStarter = get(),
            podcastUiModule = get(),
            amaliaAudioPlayerModernControlTracking = get(),
            playerHistoryKeyProvider = get(),
            playerHistoryRepository = get(),
            bookmarkProvider = get(),
            playableMapper = get(),
            episodeRepository = get(),
            amaliaPlayerSessionId = get(),
            stringProvider = get(),
            resolverTrackingReducerFactory = get(),
            audioPlayerCoordinator = MCDPGAudioPlayerCoordinator,
            contentDescriptionFormatter = get(),
            amaliaThemeModule = get(),
        )
    }
    // The destructured slug parameter is taken from the caller's parameters but never passed on;
    // the view model receives null for slug here.
    viewModel { (slug: PodcastPlaylistSlug) ->
        PodcastPlaylistEmbedViewModel(
            slug = null,
            authGateStarter = get(),
            audioUiInteractionTracker = get(),
            uiInteractionTracker = get(),
            currentAudioPlayerProvider = get(),
            audioPlayerModernControlTracking = get(),
            playlistItemMapper = get(),
            playlistRepository = get(),
            volumeIntentResolver = get(),
            resolverTrackingFactory = get(),
            playerSessionIdProvider = get(),
            stringProvider = get(),
            contentDescriptionFormatter = get(),
            audioPlayerCoordinator = MCDPGAudioPlayerCoordinator,
        )
    }
}

/**
 * All four modules must be loaded together, since the view models depend on mappers, providers and
 * the registry-backed module declared in the others. Koin resolves lazily, so list order does not
 * affect resolution.
 */
val podcastUiModules = listOf(
    providersModule,
    podcastPlaylistEmbedModule,
    viewModelModule,
    amaliaModule,
)
