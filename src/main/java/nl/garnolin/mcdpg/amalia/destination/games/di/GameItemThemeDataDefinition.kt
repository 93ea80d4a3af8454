package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.gameitem.GameItemThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the game item theme factory; note colors come before fonts here, the reverse of the
 * toolbar and tabs definitions.
 */
class GameItemThemeDataDefinition : (Scope, ParametersHolder) -> Any {
    override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): GameItemThemeData.Factory = GameItemThemeData.Factory(
        scope.get<ColorFactory>(),
        scope.get<FontFamilyFactory>()
    )
}
