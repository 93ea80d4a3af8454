package nl.garnolin.mcdpg.amalia.destination.games.player.di

import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.toast.ErrorToastFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Returns Any; the concrete ErrorToastFactory type is not visible to Koin through this signature.
 */
class ErrorToastFactoryDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = ErrorToastFactory(
        context = scope.get(),
        stringProvider = scope.get(),
    )
}
