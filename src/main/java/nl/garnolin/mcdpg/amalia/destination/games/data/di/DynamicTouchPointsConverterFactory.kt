package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.DynamicTouchPointConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.DynamicTouchPointsConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for DynamicTouchPointsConverter; each call resolves the unqualified
 * DynamicTouchPointConverter and passes it to the constructor.
 */
class DynamicTouchPointsConverterFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, holder: ParametersHolder): Any =
        DynamicTouchPointsConverter(
            scope.get<DynamicTouchPointConverter>(
                qualifier = null,
                parameters = null
            )
        )
}
