package nl.garnolin.mcdpg.amalia.destination.games.player.di

import nl.garnolin.mcdpg.amalia.destination.games.player.data.GameDeviceIdProvider
import nl.garnolin.mcdpg.amalia.destination.games.player.data.exception.GamesDestinationPlayerExceptionFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase.CurrentGameWebDebugDataUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase.ReportGamesDestinationPlayerExceptionUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase.ReportGamesDestinationPlayerLogEventUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase.ReportScreenStuckUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.data.AmaliaGameConfigFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.data.converter.GameConfigLogConverter
import nl.garnolin.mcdpg.amalia.destination.games.player.data.converter.GamePublicationProgressConverter
import nl.garnolin.mcdpg.amalia.destination.games.player.data.converter.GamePublicationResultConverter
import nl.garnolin.mcdpg.amalia.destination.games.player.data.converter.GameStatusDataConverter
import nl.garnolin.mcdpg.amalia.destination.games.player.data.converter.ScreenStuckPayloadConverter
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * Koin module for the games player data layer. Every entry uses factoryOf, so each injection
 * builds a new instance and nothing here is shared or cached between consumers.
 */
internal val dataModule = module {

    // factoryOf resolves each constructor parameter from the Koin graph, so every dependency of
    // these classes must be declared in this module or another loaded one. Otherwise the first
    // resolution fails at runtime.
    factoryOf(::GameDeviceIdProvider)
    factoryOf(::AmaliaGameConfigFactory)

    factoryOf(::GameStatusDataConverter)
    factoryOf(::GamePublicationResultConverter)
    factoryOf(::GamePublicationProgressConverter)

    factoryOf(::GameConfigLogConverter)
    factoryOf(::ScreenStuckPayloadConverter)
    factoryOf(::GamesDestinationPlayerExceptionFactory)

    // Use cases are factories too, so a use case that keeps state keeps it only for the consumer
    // that received it.
    factoryOf(::CurrentGameWebDebugDataUsecase)
    factoryOf(::ReportGamesDestinationPlayerExceptionUsecase)
    factoryOf(::ReportGamesDestinationPlayerLogEventUsecase)
    factoryOf(::ReportScreenStuckUsecase)
}
