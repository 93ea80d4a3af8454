package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.push.PushThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for the push theme factory, with a single dependency resolved from the scope.
 */
internal class PushThemeDataFactoryDefinition : Function2<Scope, ParametersHolder, PushThemeData.Factory> {
    override fun invoke(scope: Scope, params: ParametersHolder): PushThemeData.Factory {
        // The type comes from the constructor parameter, and params are ignored.
        return PushThemeData.Factory(scope.get())
    }
}
