package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationProgressConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameStatusDataConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * GamePublicationProgressConverter shares the GameStatusDataConverter dependency with the result
 * converter; lifetime follows that binding's definition.
 */
class GamePublicationProgressConverterFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, holder: ParametersHolder): Any =
        GamePublicationProgressConverter(scope.get<GameStatusDataConverter>(qualifier = null, parameters = null))
}
