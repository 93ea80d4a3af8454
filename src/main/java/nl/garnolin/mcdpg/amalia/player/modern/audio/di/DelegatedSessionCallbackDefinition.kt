package nl.garnolin.mcdpg.amalia.player.modern.audio.di

import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.callback.DelegatedMediaLibrarySessionCallback
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the session callback from scope lookups. The third argument must be the IO dispatcher
 * qualifier, and the other five resolve by type in constructor order.
 */
internal object DelegatedSessionCallbackDefinition : (Scope, ParametersHolder) -> DelegatedMediaLibrarySessionCallback {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DelegatedMediaLibrarySessionCallback = DelegatedMediaLibrarySessionCallback(
        scope.get(),
        scope.get(),
        scope.get(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
