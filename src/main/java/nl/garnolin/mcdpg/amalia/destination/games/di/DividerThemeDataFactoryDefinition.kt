package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.divider.DividerThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for the divider factory, which needs no dependencies.
 */
internal class DividerThemeDataFactoryDefinition : Function2<Scope, ParametersHolder, DividerThemeData.Factory> {
    override fun invoke(scope: Scope, params: ParametersHolder): DividerThemeData.Factory {
        // Scope and params are unused, so every call returns a new instance.
        return DividerThemeData.Factory()
    }
}
