package nl.garnolin.mcdpg.amalia.podcast.bookmark.di

import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.messaging.handler.MCDPGPlatformMessageHandler
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.podcast.bookmark.AmaliaPodcastBookmarkModule
import nl.garnolin.mcdpg.amalia.podcast.bookmark.MCDPGPodcastBookmarkProvider
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.PodcastBookmarkDatabase
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.dao.PodcastBookmarkCoreDao
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.dao.PodcastBookmarkMetaDao
import nl.garnolin.mcdpg.amalia.podcast.bookmark.mapper.ContentAccessCategoryMapper
import nl.garnolin.mcdpg.amalia.podcast.bookmark.mapper.PodcastBookmarkMapper
import nl.garnolin.mcdpg.amalia.podcast.bookmark.provider.AmaliaPodcastBookmarkProvider
import nl.garnolin.mcdpg.amalia.podcast.bookmark.provider.AmaliaPodcastBookmarkUiProvider
import nl.garnolin.mcdpg.amalia.podcast.bookmark.tracking.PodcastBookmarkInteractionTracker
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastEpisodeRepository
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.AmaliaTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventBuilderFactory
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule = module {
    single<AmaliaPodcastBookmarkModule> {
        // The registry lookup is untyped and may return null; the module is registered elsewhere,
        // so resolving this before registration fails here rather than later.
        val module: AmaliaModule? = get<AmaliaModuleRegistry>().get(AmaliaPodcastBookmarkModule::class)
        // Fails fast with the class name so a missing registration is easy to trace instead of
        // surfacing as a null cast error.
        checkNotNull(module) { "No module registered for ${AmaliaPodcastBookmarkModule::class}" }
        module as AmaliaPodcastBookmarkModule
    }
}

private val mapperModule = module {
    factory<PodcastBookmarkMapper> {
        PodcastBookmarkMapper(get<ContentAccessCategoryMapper>())
    }
    factory<ContentAccessCategoryMapper> {
        ContentAccessCategoryMapper()
    }
}

private val trackingModule = module {
    factory<PodcastBookmarkInteractionTracker> {
        PodcastBookmarkInteractionTracker(get<AmaliaTrackingDispatcher>(), get<AmaliaInteractionTrackingEventBuilderFactory>())
    }
}

private val providerModule = module {
    // Single so all consumers share one provider and its state; its IO work runs on the qualified
    // IO dispatcher, not the default one.
    single<AmaliaPodcastBookmarkProvider> {
        AmaliaPodcastBookmarkProvider(
            get<AmaliaPodcastEpisodeRepository>(),
            get<PodcastBookmarkCoreDao>(),
            get<PodcastBookmarkMetaDao>(),
            get<PodcastBookmarkMapper>(),
            get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.ioDispatcher)
        )
    }

    single<MCDPGPodcastBookmarkProvider> {
        MCDPGPodcastBookmarkProvider(get<MCDPGPlatformMessageHandler>(), get<AmaliaPodcastBookmarkProvider>(), get<PodcastBookmarkInteractionTracker>())
    }

    // Factory, so each caller gets a fresh UI provider built from the singleton bookmark module.
    factory<AmaliaPodcastBookmarkUiProvider> {
        AmaliaPodcastBookmarkUiProvider(
            get<AmaliaPodcastBookmarkModule>(),
            get<StringProvider>()
        )
    }
}

private val databaseModule = module {
    // Single so every DAO shares one database instance; a factory here would open a new database
    // on each DAO resolution.
    single<PodcastBookmarkDatabase> {
        PodcastBookmarkDatabase.create(androidContext())
    }

    // DAOs are factories because they are cheap views on the shared database singleton.
    factory<PodcastBookmarkCoreDao> {
        get<PodcastBookmarkDatabase>().coreDao()
    }

    factory<PodcastBookmarkMetaDao> {
        get<PodcastBookmarkDatabase>().metaDao()
    }
}

/**
 * Koin resolves definitions lazily, so list order does not affect resolution; all modules must be
 * loaded together for cross-module lookups to succeed.
 */
fun getPodcastBookmarkModules(): List<Module> = listOf(
    amaliaModule,
    providerModule,
    mapperModule,
    databaseModule,
    trackingModule,
)
