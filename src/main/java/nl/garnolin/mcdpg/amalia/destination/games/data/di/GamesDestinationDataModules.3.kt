package nl.garnolin.mcdpg.amalia.destination.games.data.di

import kotlinx.coroutines.CoroutineScope
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed.RecentlyPlayedGameDatabaseMigrationUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.provider.DayIdProvider
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaClearGamePlayerStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaFeedbackRequestStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaGameStuckReportRequestStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaGetEnrichedGameDetailsUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaGetRecentlyPlayedGamesUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaMarkIntroductionShownUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaMarkRecentlyPlayedGamePublicationUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaUpdateGamePlayerStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.dynamictouchpoint.AmaliaGetDynamicTouchPointByPositionUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.dynamictouchpoint.DynamicTouchPointsPreloadUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.push.AmaliaGamePushUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.GameDetailsWithStateEnricher
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.RecentlyPlayedOptionItemsFilter
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.text.GamePublicationProgressStartedTextFormatter
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.text.GamePublicationResultCompletedTextFormatter
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.text.GameStatusDataTextFormatter
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * Every definition here is a factory, so each injection builds a new instance; nothing in this
 * module keeps state shared between callers.
 */
val usecaseModule = module {
    // DayIdProvider is registered here so usecases that take it in their constructor can resolve
    // it through factoryOf.
    factoryOf(::DayIdProvider)
    factoryOf(::AmaliaGetEnrichedGameDetailsUsecase)
    factoryOf(::AmaliaUpdateGamePlayerStateUsecase)
    factoryOf(::AmaliaClearGamePlayerStateUsecase)
    factoryOf(::AmaliaMarkIntroductionShownUsecase)
    factoryOf(::AmaliaMarkRecentlyPlayedGamePublicationUsecase)
    factoryOf(::AmaliaGetRecentlyPlayedGamesUsecase)
    factoryOf(::AmaliaFeedbackRequestStateUsecase)
    factoryOf(::AmaliaGamePushUsecase)
    // factoryOf resolves every constructor parameter with get(), which works only when all of them
    // are registered elsewhere in the graph.
    factoryOf(::AmaliaGetDynamicTouchPointByPositionUsecase)
    // The coroutine scope is supplied by the caller as a definition parameter
    factory<DynamicTouchPointsPreloadUsecase> { (coroutineScope: CoroutineScope) ->
        createDynamicTouchPointsPreloadUsecase(
            dynamicTouchPointProvider = get(),
            coroutineScope = coroutineScope
        )
    }
    // The migration usecase takes its coroutine scope as a definition parameter too, so resolving
    // it without passing a CoroutineScope in parametersOf fails at runtime.
    factory<RecentlyPlayedGameDatabaseMigrationUsecase> { (coroutineScope: CoroutineScope) ->
        createRecentlyPlayedGameDatabaseMigrationUsecase(
            recentlyPlayedGamesCommunicator = get(),
            coroutineScope = coroutineScope
        )
    }
    factoryOf(::AmaliaGameStuckReportRequestStateUsecase)
}

/**
 * These helpers are used by the usecases above, so this module has to be loaded together with
 * usecaseModule or resolving those usecases fails.
 */
val usecaseUtilModule = module {
    factoryOf(::GameStatusDataTextFormatter)
    factoryOf(::GamePublicationResultCompletedTextFormatter)
    factoryOf(::GamePublicationProgressStartedTextFormatter)
    factoryOf(::GameDetailsWithStateEnricher)
    factoryOf(::RecentlyPlayedOptionItemsFilter)
}
