package nl.garnolin.mcdpg.amalia.player.legacy.engine.di

import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.api.client.RetrofitFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Plain function objects let the module reference these builders as definition lambdas.
 */
internal object RetrofitFactoryDefinition : Function2<Scope, ParametersHolder, RetrofitFactory> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RetrofitFactory {
        // Four unqualified lookups resolved by parameter type, so each constructor type needs
        // exactly one unqualified binding.
        return RetrofitFactory(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
