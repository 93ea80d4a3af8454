package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.analytics.destination.games.GamesDestinationAnalyticsEventFactory
import nl.garnolin.mcdpg.amalia.destination.games.tracking.GamesDestinationTrackingDispatcher
import nl.garnolin.mcdpg.amalia.destination.games.tracking.detail.GamesDestinationDetailInteractionTrackingReducer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the detail interaction reducer; here the event factory comes before the dispatcher, the
 * opposite of the home and bundle reducers, so keep the order.
 */
internal class GamesDestinationDetailInteractionTrackingReducerDefinition : (Scope, ParametersHolder) -> Any {
    override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): GamesDestinationDetailInteractionTrackingReducer =
        GamesDestinationDetailInteractionTrackingReducer(
            scope.get<GamesDestinationAnalyticsEventFactory>(),
            scope.get<GamesDestinationTrackingDispatcher>()
        )
}
