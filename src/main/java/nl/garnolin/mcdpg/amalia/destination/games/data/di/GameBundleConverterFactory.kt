package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameBundleConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameListItemConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for GameBundleConverter; resolution fails unless a GameListItemConverter is
 * registered in the same scope graph.
 */
class GameBundleConverterFactory : (Scope, ParametersHolder) -> Any {
    /**
     * Unqualified lookup: only the default GameListItemConverter binding is used, and no caller
     * parameters are forwarded.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): Any =
        GameBundleConverter(scope.get<GameListItemConverter>(qualifier = null, parameters = null))
}
