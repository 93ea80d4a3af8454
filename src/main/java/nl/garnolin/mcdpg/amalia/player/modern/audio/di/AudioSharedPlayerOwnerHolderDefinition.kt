package nl.garnolin.mcdpg.amalia.player.modern.audio.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.currentowner.AudioSharedPlayerOwnerHolder

/**
 * Builds a new holder on every call; whether it is shared depends on how this definition is
 * registered.
 */
internal object AudioSharedPlayerOwnerHolderDefinition : (Scope, ParametersHolder) -> AudioSharedPlayerOwnerHolder {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): AudioSharedPlayerOwnerHolder {
        return AudioSharedPlayerOwnerHolder()
    }
}
