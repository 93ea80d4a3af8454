package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.section.SectionThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for the section theme factory; both arguments come from the scope.
 */
internal class SectionThemeDataFactoryDefinition : Function2<Scope, ParametersHolder, SectionThemeData.Factory> {
    override fun invoke(scope: Scope, params: ParametersHolder): SectionThemeData.Factory {
        // Both types are inferred from the constructor, and a missing definition throws at
        // creation.
        return SectionThemeData.Factory(
            scope.get(),
            scope.get(),
        )
    }
}
