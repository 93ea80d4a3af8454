package nl.garnolin.mcdpg.amalia.player.modern.audio.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.currentowner.AmaliaCurrentAudioPlayerProvider

/**
 * Ties the owner holder and player factory together; both must be resolvable from the scope passed
 * in.
 */
internal object AmaliaCurrentAudioPlayerProviderDefinition : (Scope, ParametersHolder) ->
AmaliaCurrentAudioPlayerProvider {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): AmaliaCurrentAudioPlayerProvider {
        return AmaliaCurrentAudioPlayerProvider(
            audioSharedPlayerOwnerHolder = scope.get(),
            audioPlayerFactory = scope.get(),
        )
    }
}
