package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeNewsItemDimensionsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeNewsItemsThemeData

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates a [HomeNewsItemsThemeData.Factory] with font-family, color, and
 * dimension factories injected.
 * Registered as a `factory` so each call produces a new instance.
 */
internal class HomeNewsItemsDefinition : (Scope, ParametersHolder) -> HomeNewsItemsThemeData.Factory {
    /**
     * Resolves [FontFamilyFactory], [ColorFactory], and
     * [HomeNewsItemDimensionsThemeData.Factory] from the Koin scope and injects
     * them into a new [HomeNewsItemsThemeData.Factory].
     *
     * @param scope the current Koin [Scope] used to resolve dependencies.
     * @param parameters unused; present to conform to the factory-definition signature.
     * @return a new [HomeNewsItemsThemeData.Factory] instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): HomeNewsItemsThemeData.Factory {
        // The three dependencies are passed positionally, so their order must match the
        // HomeNewsItemsThemeData.Factory constructor. Swapping two parameters of different types
        // fails to compile, but reordering the constructor silently needs these calls reordered.
        // Each lookup throws if its type is not registered in the scope.
        val fontFamilyFactory = scope.get<FontFamilyFactory>()
        val colorFactory = scope.get<ColorFactory>()
        val homeNewsItemDimensionsThemeDataFactory = scope.get<HomeNewsItemDimensionsThemeData.Factory>()
        return HomeNewsItemsThemeData.Factory(
            fontFamilyFactory,
            colorFactory,
            homeNewsItemDimensionsThemeDataFactory
        )
    }
}
