package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.dynamictouchpoint.DynamicBundleThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for the dynamic bundle factory; both arguments come from the scope.
 */
internal class DynamicBundleThemeDataFactoryDefinition : Function2<Scope, ParametersHolder, DynamicBundleThemeData.Factory> {
    override fun invoke(scope: Scope, params: ParametersHolder): DynamicBundleThemeData.Factory {
        // The types are inferred per constructor position, so argument order must match that
        // constructor.
        return DynamicBundleThemeData.Factory(scope.get(), scope.get())
    }
}
