package nl.garnolin.mcdpg.amalia.destination.games.data.di

import kotlin.jvm.internal.Lambda
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache.DynamicTouchPointsMemoryCache
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache.GamePublicationMemoryCache
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache.RecentlyPlayedOptionItemMemoryCache
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.DynamicBundleConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.DynamicTouchPointConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.DynamicTouchPointsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameBundleConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameDetailsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameFeaturedConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameListConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameListItemConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePlaylistsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationExceptionConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationGoneExceptionConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationProgressConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationProgressEntityConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationResultConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationResultEntityConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameShortBundleConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameShortBundlesConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameStatusDataConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.ImageConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.ImageLogPostDtoConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.LogsPostDtoConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.NewsItemsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.RecentlyPlayedOptionItemConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.RecentlyPlayedOptionsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesDestinationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationProgressRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationResultRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaNewsRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.DynamicTouchPointsRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.GamesLogsRepository
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf

// Registers the games domain caches (singletons), converters and repositories (factories).
internal object DomainModuleLambda : Lambda<Unit>(1), (Module) -> Unit {
    /**
     * Runs once per module definition. Koin resolves entries lazily, so the order of these calls
     * never decides what gets built first. Any constructor parameter type must still be registered
     * in this or another loaded module, or resolution fails at first use.
     */
    override fun invoke(module: Module) {
        // Memory caches are singletons so every repository factory gets the same instance. If one
        // were changed to factoryOf, each injection would get an empty cache, and data stored by
        // one repository would be invisible to the others.
        module.singleOf(::GamePublicationMemoryCache)
        module.singleOf(::RecentlyPlayedOptionItemMemoryCache)
        module.singleOf(::DynamicTouchPointsMemoryCache)
        // Converters hold no state of their own here, so factoryOf builds a new instance on each
        // injection. That is cheap and keeps them free of shared lifetime.
        module.factoryOf(::ImageConverter)
        module.factoryOf(::RecentlyPlayedOptionItemConverter)
        module.factoryOf(::RecentlyPlayedOptionsConverter)
        module.factoryOf(::GameListConverter)
        module.factoryOf(::GameFeaturedConverter)
        module.factoryOf(::GamePlaylistsConverter)
        module.factoryOf(::GameDetailsConverter)
        module.factoryOf(::GamePublicationConverter)
        // Both exception converters are registered separately. A consumer that asks for either
        // type depends on its own entry being present.
        module.factoryOf(::GamePublicationExceptionConverter)
        module.factoryOf(::GamePublicationGoneExceptionConverter)
        module.factoryOf(::GameBundleConverter)
        module.factoryOf(::GameShortBundleConverter)
        module.factoryOf(::GameShortBundlesConverter)
        module.factoryOf(::GameListItemConverter)
        module.factoryOf(::GameStatusDataConverter)
        module.factoryOf(::GamePublicationResultConverter)
        // Each result and progress converter is paired with an entity counterpart. Removing one
        // side breaks any repository whose constructor takes both.
        module.factoryOf(::GamePublicationResultEntityConverter)
        module.factoryOf(::GamePublicationProgressConverter)
        module.factoryOf(::GamePublicationProgressEntityConverter)
        module.factoryOf(::NewsItemsConverter)
        module.factoryOf(::LogsPostDtoConverter)
        module.factoryOf(::ImageLogPostDtoConverter)
        module.factoryOf(::DynamicTouchPointsConverter)
        module.factoryOf(::DynamicTouchPointConverter)
        module.factoryOf(::DynamicBundleConverter)
        // Repositories are factories, so a new one is made per injection. State kept across them
        // only lives in the singleton caches above, never in the repository itself.
        module.factoryOf(::AmaliaGamesDestinationRepository)
        module.factoryOf(::AmaliaGamesPublicationRepository)
        module.factoryOf(::AmaliaGamesPublicationResultRepository)
        module.factoryOf(::AmaliaGamesPublicationProgressRepository)
        module.factoryOf(::AmaliaNewsRepository)
        module.factoryOf(::GamesLogsRepository)
        // singleOf and factoryOf take the constructor reference and resolve every parameter with
        // get(). A constructor that needs a parameter that is not injected, or a qualifier, cannot
        // be registered this way.
        module.factoryOf(::DynamicTouchPointsRepository)
    }
}
