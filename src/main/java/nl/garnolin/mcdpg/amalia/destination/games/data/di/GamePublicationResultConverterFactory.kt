package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationResultConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameStatusDataConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for GamePublicationResultConverter; it pulls the unqualified
 * GameStatusDataConverter binding, and any caller-supplied parameters are dropped.
 */
class GamePublicationResultConverterFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, holder: ParametersHolder): Any =
        GamePublicationResultConverter(
            scope.get<GameStatusDataConverter>(
                qualifier = null,
                parameters = null
            )
        )
}
