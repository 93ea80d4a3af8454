package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.spotlight.SpotlightThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for the spotlight factory, whose three constructor dependencies all come from
 * the scope.
 */
internal class SpotlightThemeDataFactoryDefinition : Function2<Scope, ParametersHolder, SpotlightThemeData.Factory> {
    override fun invoke(scope: Scope, params: ParametersHolder): SpotlightThemeData.Factory {
        // Each get() resolves the type of its constructor position, so reordering parameters
        // changes what is fetched.
        return SpotlightThemeData.Factory(
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
