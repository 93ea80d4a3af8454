package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.analytics.destination.games.GamesDestinationAnalyticsEventFactory
import nl.garnolin.mcdpg.amalia.destination.games.tracking.GamesDestinationTrackingDispatcher
import nl.garnolin.mcdpg.amalia.destination.games.tracking.home.GamesDestinationHomeInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.destination.games.tracking.home.PositionListInPageCalculator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the home interaction reducer with dispatcher, event factory and list position calculator
 * in that order; only home needs the calculator, so all three must be registered in this scope.
 */
internal class GamesDestinationHomeInteractionTrackingReducerDefinition : (Scope, ParametersHolder) -> Any {
    override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): GamesDestinationHomeInteractionTrackingReducer =
        GamesDestinationHomeInteractionTrackingReducer(
            scope.get<GamesDestinationTrackingDispatcher>(),
            scope.get<GamesDestinationAnalyticsEventFactory>(),
            scope.get<PositionListInPageCalculator>()
        )
}
