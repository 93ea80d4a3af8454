package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.toolbar.ToolbarThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the toolbar theme factory from scope; argument order is fonts then colors, unlike the
 * game item factory, so keep it when editing.
 */
internal class ToolbarThemeDataDefinition : (Scope, ParametersHolder) -> Any {
    override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ToolbarThemeData.Factory = ToolbarThemeData.Factory(
        scope.get<FontFamilyFactory>(),
        scope.get<ColorFactory>()
    )
}
