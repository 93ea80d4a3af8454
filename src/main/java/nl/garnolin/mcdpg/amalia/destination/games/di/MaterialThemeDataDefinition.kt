package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.material.MaterialThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the material theme factory, which needs only colors; a missing ColorFactory registration
 * makes this resolution fail.
 */
class MaterialThemeDataDefinition : (Scope, ParametersHolder) -> Any {
    override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): MaterialThemeData.Factory = MaterialThemeData.Factory(
        scope.get<ColorFactory>()
    )
}
