package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.coachmark.CoachMarkThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for the coach mark factory, with two dependencies from the scope.
 */
internal class CoachMarkThemeDataFactoryDefinition : Function2<Scope, ParametersHolder, CoachMarkThemeData.Factory> {
    override fun invoke(scope: Scope, params: ParametersHolder): CoachMarkThemeData.Factory {
        // Each get() resolves its constructor parameter's type, and an unregistered type throws.
        return CoachMarkThemeData.Factory(scope.get(), scope.get())
    }
}
