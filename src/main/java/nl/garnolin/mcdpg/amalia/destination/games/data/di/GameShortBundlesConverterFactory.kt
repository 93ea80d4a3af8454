package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameShortBundleConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameShortBundlesConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * GameShortBundlesConverter depends on GameShortBundleConverter, which in turn needs
 * GameListItemConverter and ImageConverter, so all three must be registered.
 */
class GameShortBundlesConverterFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, holder: ParametersHolder): Any =
        GameShortBundlesConverter(scope.get<GameShortBundleConverter>(qualifier = null, parameters = null))
}
