package nl.garnolin.mcdpg.amalia.player.modern.audio.di

import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.command.custom.MediaCustomActionHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Both constructor dependencies are resolved from the scope by the types the constructor declares,
 * so their order follows the constructor signature.
 */
internal object MediaCustomActionHandlerDefinition : (Scope, ParametersHolder) -> MediaCustomActionHandler {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MediaCustomActionHandler =
        MediaCustomActionHandler(
            scope.get(),
            scope.get(),
        )
}
