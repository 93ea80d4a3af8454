package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.tab.TabsThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the tabs theme factory with font then color factories; parameters are ignored, so callers
 * cannot override these dependencies.
 */
internal class TabsThemeDataDefinition : (Scope, ParametersHolder) -> Any {
    override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): TabsThemeData.Factory = TabsThemeData.Factory(
        scope.get<FontFamilyFactory>(),
        scope.get<ColorFactory>()
    )
}
