package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.DynamicBundleConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.DynamicTouchPointConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for DynamicTouchPointConverter; params are ignored, and the DynamicBundleConverter
 * must be resolvable from the same scope or get throws.
 */
internal class DynamicTouchPointConverterFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): Any {
        return DynamicTouchPointConverter(
            dynamicBundleConverter = scope.get<DynamicBundleConverter>(),
        )
    }
}
