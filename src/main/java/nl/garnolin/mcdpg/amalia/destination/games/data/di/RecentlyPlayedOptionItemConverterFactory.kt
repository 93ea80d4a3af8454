package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.ImageConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.RecentlyPlayedOptionItemConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds RecentlyPlayedOptionItemConverter around the default ImageConverter binding; no qualifier
 * or parameters are passed on.
 */
class RecentlyPlayedOptionItemConverterFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, holder: ParametersHolder): Any =
        RecentlyPlayedOptionItemConverter(scope.get<ImageConverter>(qualifier = null, parameters = null))
}
