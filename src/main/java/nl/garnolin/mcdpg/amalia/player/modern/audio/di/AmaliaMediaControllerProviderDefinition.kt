package nl.garnolin.mcdpg.amalia.player.modern.audio.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.AmaliaMediaControllerProvider

/**
 * Needs an Android context and an audio player monitor, both taken from the scope at creation.
 */
internal object AmaliaMediaControllerProviderDefinition : (Scope, ParametersHolder) ->
AmaliaMediaControllerProvider {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): AmaliaMediaControllerProvider {
        return AmaliaMediaControllerProvider(
            context = scope.get(),
            audioPlayerMonitor = scope.get(),
        )
    }
}
