package nl.garnolin.mcdpg.amalia.player.modern.audio.di

import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.callback.MediaSessionCallbackDelegateRegistry
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition function for a Koin binding. It ignores scope and parameters and returns a new empty
 * registry on every call.
 */
internal object SessionCallbackDelegateRegistryDefinition : (Scope, ParametersHolder) -> MediaSessionCallbackDelegateRegistry {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MediaSessionCallbackDelegateRegistry = MediaSessionCallbackDelegateRegistry()
}
