package nl.garnolin.mcdpg.amalia.player.modern.audio.di

import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.callback.DelegatedMediaLibrarySessionCallback
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the delegated session callback, resolving its one constructor dependency from the Koin
 * scope by type; resolution fails at call time if nothing matching is registered.
 */
internal object DelegatedMediaLibrarySessionCallbackDefinition : (Scope, ParametersHolder) -> DelegatedMediaLibrarySessionCallback {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DelegatedMediaLibrarySessionCallback = DelegatedMediaLibrarySessionCallback(scope.get())
}
