package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.bff.network.client.http.AmaliaBffHttpClient
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesDestinationBffApi
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.converter.MultiPartDataConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the API from the qualified games-destination client rather than an unqualified
 * AmaliaBffHttpClient, so other BFF clients are not picked up.
 */
@Suppress("MaxLineLength", "MaximumLineLength")
internal object GamesDestinationBffApiDefinition :
    Function2<Scope, ParametersHolder, GamesDestinationBffApi> {
    override operator fun invoke(scope: Scope, params: ParametersHolder): GamesDestinationBffApi =
        GamesDestinationBffApi(
            scope.get<AmaliaBffHttpClient>(qualifier = AmaliaKoinQualifierDestinationGamesData.gamesDestinationBffHttpClient),
            scope.get<MultiPartDataConverter>(),
    )
}
