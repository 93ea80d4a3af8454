package nl.garnolin.mcdpg.amalia.player.modern.audio.di

import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.callback.MediaSessionCallbackDelegateRegistry
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the delegate registry with no dependencies or parameters; Koin calls it once per module
 * because it is registered as single.
 */
internal object MediaSessionCallbackDelegateRegistryDefinition : (Scope, ParametersHolder) -> MediaSessionCallbackDelegateRegistry {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MediaSessionCallbackDelegateRegistry = MediaSessionCallbackDelegateRegistry()
}
