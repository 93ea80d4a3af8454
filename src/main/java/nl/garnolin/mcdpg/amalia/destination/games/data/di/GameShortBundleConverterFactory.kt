package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameListItemConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameShortBundleConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds GameShortBundleConverter from the shared GameListItemConverter; a missing binding makes
 * Koin throw at resolution, not at startup.
 */
class GameShortBundleConverterFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, holder: ParametersHolder): Any =
        GameShortBundleConverter(scope.get<GameListItemConverter>(qualifier = null, parameters = null))
}
