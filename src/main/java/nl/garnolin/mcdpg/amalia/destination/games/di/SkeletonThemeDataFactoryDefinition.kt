package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.skeleton.SkeletonThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for the skeleton factory, which needs no dependencies.
 */
internal class SkeletonThemeDataFactoryDefinition : Function2<Scope, ParametersHolder, SkeletonThemeData.Factory> {
    override fun invoke(scope: Scope, params: ParametersHolder): SkeletonThemeData.Factory {
        // Scope and params are unused, so every call returns a new instance.
        return SkeletonThemeData.Factory()
    }
}
