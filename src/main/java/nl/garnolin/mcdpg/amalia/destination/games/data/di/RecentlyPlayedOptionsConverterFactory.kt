package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.RecentlyPlayedOptionItemConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.RecentlyPlayedOptionsConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for RecentlyPlayedOptionsConverter; params are ignored, and the item converter is
 * resolved from the same scope on every call.
 */
internal class RecentlyPlayedOptionsConverterFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): Any {
        return RecentlyPlayedOptionsConverter(
            optionItemConverter = scope.get<RecentlyPlayedOptionItemConverter>(),
        )
    }
}
