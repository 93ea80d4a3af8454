package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.DynamicBundleConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameListItemConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for DynamicBundleConverter; params are ignored, and resolution fails unless
 * GameListItemConverter is registered in this scope.
 */
internal class DynamicBundleConverterFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): Any {
        return DynamicBundleConverter(
            gameListItemConverter = scope.get<GameListItemConverter>(),
        )
    }
}
