package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.carouselchip.CarouselChipsThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for the carousel chips factory, with one dependency resolved from the scope.
 */
internal class CarouselChipsThemeDataFactoryDefinition : Function2<Scope, ParametersHolder, CarouselChipsThemeData.Factory> {
    override fun invoke(scope: Scope, params: ParametersHolder): CarouselChipsThemeData.Factory {
        // The type is inferred from the constructor parameter, and lookup fails if no definition
        // exists.
        return CarouselChipsThemeData.Factory(
            scope.get(),
        )
    }
}
