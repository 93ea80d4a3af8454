package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesDestinationBffApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Returns an inner Destination instance bound to the GamesDestinationBffApi resolved from the
 * scope. It therefore shares that API's client and converter.
 */
internal object GamesDestinationBffApiDestinationDefinition :
    Function2<Scope, ParametersHolder, GamesDestinationBffApi.Destination> {
    override operator fun invoke(scope: Scope, params: ParametersHolder): GamesDestinationBffApi.Destination =
        scope.get<GamesDestinationBffApi>().Destination()
}
