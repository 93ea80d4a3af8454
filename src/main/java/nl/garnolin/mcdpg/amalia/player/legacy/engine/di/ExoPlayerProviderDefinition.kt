package nl.garnolin.mcdpg.amalia.player.legacy.engine.di

import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.exo.ExoPlayerProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ExoPlayerProviderDefinition : Function2<Scope, ParametersHolder, ExoPlayerProvider> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ExoPlayerProvider {
        // Ignores definition parameters and depends on nothing from the scope.
        return ExoPlayerProvider()
    }
}
