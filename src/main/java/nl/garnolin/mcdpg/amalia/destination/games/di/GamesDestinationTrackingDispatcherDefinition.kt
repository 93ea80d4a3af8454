package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.tracking.GamesDestinationTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.AmaliaTrackingDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Wraps the shared tracking dispatcher in a games destination dispatcher; the reducers below all
 * resolve this wrapper, not the base dispatcher.
 */
internal class GamesDestinationTrackingDispatcherDefinition : (Scope, ParametersHolder) -> Any {
    override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): GamesDestinationTrackingDispatcher = GamesDestinationTrackingDispatcher(
        scope.get<AmaliaTrackingDispatcher>()
    )
}
