package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameListConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameListItemConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for the list converter. It delegates item conversion to a GameListItemConverter
 * that must be registered in the same scope.
 */
internal class GameListConverterDefinition : Function2<Scope, ParametersHolder, Any> {
    override operator fun invoke(scope: Scope, params: ParametersHolder): Any =
        GameListConverter(scope.get<GameListItemConverter>())
}
