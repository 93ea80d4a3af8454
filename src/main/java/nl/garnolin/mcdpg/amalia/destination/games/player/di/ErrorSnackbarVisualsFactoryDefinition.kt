package nl.garnolin.mcdpg.amalia.destination.games.player.di

import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.snackbar.ErrorSnackbarVisualsFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Declared to return Any, so callers must resolve or cast to ErrorSnackbarVisualsFactory
 * themselves.
 */
class ErrorSnackbarVisualsFactoryDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = ErrorSnackbarVisualsFactory(
        visualsFactory = scope.get(),
        stringProvider = scope.get(),
    )
}
