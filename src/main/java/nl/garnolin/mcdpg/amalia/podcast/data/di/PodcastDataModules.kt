package nl.garnolin.mcdpg.amalia.podcast.data.di

import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.media.data.playback.mapper.PlayerHistoryKeyProvider
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.media.data.playback.usecase.GetMediaHistoryUseCase
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.di.AmaliaKoinQualifierNetwork
import nl.garnolin.mcdpg.amalia.player.common.exception.AmaliaNetworkExceptionMapper
import nl.garnolin.mcdpg.amalia.podcast.data.AmaliaPodcastDataModule
import nl.garnolin.mcdpg.amalia.podcast.data.api.PodcastDataApi
import nl.garnolin.mcdpg.amalia.podcast.data.intent.AmaliaPodcastIntentResolver
import nl.garnolin.mcdpg.amalia.podcast.data.intent.AmaliaPodcastPlayableMapper
import nl.garnolin.mcdpg.amalia.podcast.data.mcid.MCDPGMcIdProvider
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastEpisodeRepository
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastPlaylistRepository
import nl.garnolin.mcdpg.amalia.podcast.data.usecase.AmaliaFilterPodcastsUseCase
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin module configuration for the Podcast Data module.
 */

/**
 * Core module instance provider.
 *
 * Resolves the [nl.garnolin.mcdpg.amalia.podcast.data.AmaliaPodcastDataModule] instance from
 * the central [AmaliaModuleRegistry] and fails when none is registered.
 */
private val podcastDataModule =
    module {
        single<AmaliaPodcastDataModule> {
            // The registry lookup runs once, on first resolution, and the result is cached; a
            // module registered after that point is never seen here.
            get<AmaliaModuleRegistry>().get(AmaliaPodcastDataModule::class)
                ?: error("No module registered for ${AmaliaPodcastDataModule::class}")
        }
    }

private val apiModule =
    module {
        factory {
            // The qualifier selects the McWorld client; an unqualified get<AmaliaHttpClient>()
            // would resolve a different definition or fail if none exists.
            PodcastDataApi(get<AmaliaHttpClient>(AmaliaKoinQualifierNetwork.mcWorldHttpClient))
        }
    }

private val resolverModule =
    module {
        // The resolver depends on AmaliaNetworkExceptionMapper, which no module in this list
        // defines, so it must be loaded from another module or resolution fails.
        factory {
            AmaliaPodcastIntentResolver(
                podcastEpisodeRepository = get<AmaliaPodcastEpisodeRepository>(),
                mapper = get<AmaliaPodcastPlayableMapper>(),
                exceptionMapper = get<AmaliaNetworkExceptionMapper>(),
            )
        }
    }

private val mapperModule =
    module {
        factory {
            AmaliaPodcastPlayableMapper()
        }
    }

private val repositoryModule =
    module {
        // Factory, so each injection builds a new repository with new collaborators and no state
        // is shared between consumers.
        factory {
            AmaliaPodcastPlaylistRepository(
                api = get<PodcastDataApi>(),
                getHistory = get<GetMediaHistoryUseCase>(),
                filterPodcasts = get<AmaliaFilterPodcastsUseCase>(),
                playerHistoryRepository = get<PlayerHistoryRepository>(),
                playerHistoryKeyProvider = get<PlayerHistoryKeyProvider>(),
            )
        }

        factory {
            AmaliaPodcastEpisodeRepository(
                api = get<PodcastDataApi>(),
            )
        }
    }

/**
 * Definitions may refer to types declared in other modules of this list, because Koin resolves
 * them lazily at get() time rather than in the order the modules are listed.
 */
private val usecaseModule =
    module {
        factory {
            AmaliaFilterPodcastsUseCase()
        }
    }

private val mcIdModule =
    module {
        // Single, so every consumer shares one MCDPGMcIdProvider, and with it the
        // AmaliaPodcastEpisodeRepository captured when it is first resolved, even though that
        // repository is itself a factory.
        single {
            MCDPGMcIdProvider(
                podcastEpisodeRepository = get<AmaliaPodcastEpisodeRepository>(),
            )
        }
    }

/**
 * **Koin Dependency Injection Module**
 *
 * Provides the following dependencies:
 *
 * **Configuration**:
 * - `podcastDataModule`: The [AmaliaPodcastDataModule] instance (single)
 *
 * **Network Layer**:
 * - `PodcastDataApi` (factory): Uses the McWorld HTTP client resolved via
 *   [AmaliaKoinQualifierNetwork.mcWorldHttpClient].
 *
 * **Mapper Layer**:
 * - `AmaliaPodcastPlayableMapper` (factory)
 *
 * **Repository Layer**:
 * - `AmaliaPodcastPlaylistRepository` (factory)
 * - `AmaliaPodcastEpisodeRepository` (factory)
 *
 * **Resolver Layer**:
 * - `AmaliaPodcastIntentResolver` (factory)
 *
 * **Use Case Layer**:
 * - `AmaliaFilterPodcastsUseCase` (factory)
 *
 * **mcId**:
 * - `MCDPGMcIdProvider` (single)
 */
val podcastDataModules: List<Module> =
    listOf(
        podcastDataModule,
        apiModule,
        resolverModule,
        mapperModule,
        repositoryModule,
        usecaseModule,
        mcIdModule,
    )
