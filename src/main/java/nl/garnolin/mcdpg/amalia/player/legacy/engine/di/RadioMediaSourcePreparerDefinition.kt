package nl.garnolin.mcdpg.amalia.player.legacy.engine.di

import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.exo.preparer.RadioMediaSourcePreparer
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.mediaitem.AmaliaMediaItemMapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RadioMediaSourcePreparerDefinition : (Scope, ParametersHolder) -> RadioMediaSourcePreparer {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RadioMediaSourcePreparer {
        // The player manager is supplied as the first injection parameter.
        val playerManagerLegacy: PlayerManagerLegacy = parametersHolder.elementAt(0, PlayerManagerLegacy::class)
        // Callers must pass a PlayerManagerLegacy when requesting this type; without it the
        // elementAt lookup above fails instead of falling back to the scope.
        return RadioMediaSourcePreparer(
            playerManagerLegacy,
            scope.get<AmaliaMediaItemMapper>(),
        )
    }
}
