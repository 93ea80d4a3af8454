package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.bff.network.client.converter.AmaliaBffResponseHttpErrorTypedConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationExceptionConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationGoneExceptionConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Combines the generic typed HTTP error converter with the gone-specific converter. Both must be
 * resolvable from the scope, or creation throws.
 */
internal class GamePublicationExceptionConverterDefinition : Function2<Scope, ParametersHolder, Any> {
    override operator fun invoke(scope: Scope, params: ParametersHolder): Any =
        GamePublicationExceptionConverter(
            scope.get<AmaliaBffResponseHttpErrorTypedConverter>(),
            scope.get<GamePublicationGoneExceptionConverter>(),
        )
}
