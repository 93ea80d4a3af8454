package nl.garnolin.mcdpg.amalia.player.modern.audio.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.playablecontroller.PlayableMediaControllerFactory

/**
 * Shares the current owner holder with the player provider only if that holder is registered as a
 * single.
 */
internal object PlayableMediaControllerFactoryDefinition : (Scope, ParametersHolder) -> PlayableMediaControllerFactory {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): PlayableMediaControllerFactory {
        return PlayableMediaControllerFactory(
            sharedPlayerOwner = scope.get(),
            playableMediaItemMapper = scope.get(),
        )
    }
}
