package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.dialog.DialogThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for the dialog theme factory; both arguments come from the scope.
 */
internal class DialogThemeDataFactoryDefinition : Function2<Scope, ParametersHolder, DialogThemeData.Factory> {
    override fun invoke(scope: Scope, params: ParametersHolder): DialogThemeData.Factory {
        // Each get() takes its type from the matching constructor parameter, so the order follows
        // the constructor.
        return DialogThemeData.Factory(
            scope.get(),
            scope.get(),
        )
    }
}
