package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.analytics.destination.games.GamesDestinationAnalyticsEventFactory
import nl.garnolin.mcdpg.amalia.destination.games.tracking.GamesDestinationTrackingDispatcher
import nl.garnolin.mcdpg.amalia.destination.games.tracking.bundle.GamesDestinationBundleInteractionTrackingReducer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the bundle interaction reducer with dispatcher first, then event factory; it shares the
 * dispatcher and event factory with the other reducers.
 */
internal class GamesDestinationBundleInteractionTrackingReducerDefinition : (Scope, ParametersHolder) -> Any {
    override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): GamesDestinationBundleInteractionTrackingReducer =
        GamesDestinationBundleInteractionTrackingReducer(
            scope.get<GamesDestinationTrackingDispatcher>(),
            scope.get<GamesDestinationAnalyticsEventFactory>()
        )
}
