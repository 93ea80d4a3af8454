package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.cta.CtaThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for the CTA theme factory; both arguments come from the scope.
 */
internal class CtaThemeDataFactoryDefinition : Function2<Scope, ParametersHolder, CtaThemeData.Factory> {
    override fun invoke(scope: Scope, params: ParametersHolder): CtaThemeData.Factory {
        // Each get() is resolved from the constructor parameter's type, so argument order must
        // match it.
        return CtaThemeData.Factory(
            scope.get(),
            scope.get(),
        )
    }
}
