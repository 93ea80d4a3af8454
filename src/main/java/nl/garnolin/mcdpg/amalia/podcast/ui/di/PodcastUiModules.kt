package nl.garnolin.mcdpg.amalia.podcast.ui.di

import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.player.modern.audio.playercoordinator.MCDPGAudioPlayerCoordinator
import nl.garnolin.mcdpg.amalia.podcast.ui.AmaliaPodcastUiModule
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.AmaliaPodcastPlaylistEmbedViewModel
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.AmaliaPodcastPlaylistItemViewModelMapper
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.AmaliaPodcastPlaylistSubtitleProvider
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.PodcastPlaylistEmbedViewModel
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.PodcastPlaylistSlug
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
    factory { AmaliaPodcastPlaylistSubtitleProvider(themeModule = get(), context = androidContext()) }
    // A new factory instance is built on every injection. The audio player coordinator is the
    // shared MCDPGAudioPlayerCoordinator object rather than a Koin lookup, so it cannot be
    // replaced through this graph.
    factory {
        AmaliaPodcastSingleEmbedViewModelFactory(
            playerHistoryRepository = get(),
            podcastBookmarkProvider = get(),
            audioAuthGateStarter = get(),
            stringProvider = get(),
            sdkSettings = get(),
            themeModule = get(),
            module = get(),
            podcastBookmarkUiProvider = get(),
            podcastEpisodeRepository = get(),
            podcastPlayableMapper = get(),
            playerCoordinator = MCDPGAudioPlayerCoordinator,
            playerControlTracking = get(),
            mainDispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
            ioDispatcher = get(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
            playerHistoryKeyProvider = get(),
            sessionIdFactory = get(),
            resolverTrackingReducerFactory = get(),
        )
    }
}

private val podcastPlaylistEmbedModule = module {
    // Mappers
    factoryOf(::PodcastPlaylistItemMapper)
    // A factory yields a fresh mapper per injection; nothing here shares mapper state between view
    // models.
    factory { AmaliaPodcastPlaylistItemViewModelMapper(sdkSettings = get()) }
    factory { PodcastPlaylistEmbedResolverTracking.Factory(resolverTrackingReducerFactory = get(), exceptionMapper = get()) }

    // View models
    factory { AmaliaPodcastPlaylistEmbedViewModel(
        playlistRepository = get(),
        itemMapper = get(),
        stringProvider = get(),
        audioUiInteractionTracker = get(),
        audioAuthGateStarter = get(),
        mainDispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
        ioDispatcher = get(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
        podcastIntentResolver = get(),
        playerHistoryRepository = get(),
        currentAudioPlayerProvider = get(),
        playerCoordinator = MCDPGAudioPlayerCoordinator,
        playerHistoryKeyProvider = get(),
        playerControlTracking = get(),
        resolverTrackingFactory = get(),
        sessionIdFactory = get(),
    ) }
}

/**
 * View models registered with viewModel are scoped to the requesting owner, so they survive
 * configuration changes, unlike the factory-built embed view model above.
 */
private val viewModelModule = module {
    viewModel {
        PodcastSingleEmbedViewModel(
            mediaId = it.get(),
            sdkSettings = get(),
            audioAuthGateStarter = get(),
            podcastUiModule = get(),
            playerControlTracking = get(),
            playerHistoryKeyProvider = get(),
            playerHistoryRepository = get(),
            podcastBookmarkProvider = get(),
            podcastPlayableMapper = get(),
            podcastRepository = get(),
            sessionId = get(),
            stringProvider = get(),
            trackingReducerFactory = get(),
            playerCoordinator = MCDPGAudioPlayerCoordinator,
            contentDescriptionFormatter = get(),
            themeModule = get(),
        )
    }
    // The destructured slug parameter is taken from the caller's parameters and passed on.
    viewModel { (slug: PodcastPlaylistSlug) ->
        PodcastPlaylistEmbedViewModel(
            slug = slug,
            audioAuthGateStarter = get(),
            audioUiInteractionTracker = get(),
            audioInteractionTracker = get(),
            currentAudioPlayerProvider = get(),
            playerControlTracking = get(),
            playlistItemMapper = get(),
            playlistRepository = get(),
            podcastIntentResolver = get(),
            resolverTrackingFactory = get(),
            sessionIdFactory = get(),
            stringProvider = get(),
            contentDescriptionFormatter = get(),
            playerCoordinator = MCDPGAudioPlayerCoordinator,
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
