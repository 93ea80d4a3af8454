package nl.garnolin.mcdpg.amalia.player.modern.audio.di

import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.command.MediaSessionAvailableCommandProvider
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.command.custom.MediaCustomActionSessionCommandMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Parameters are unused. The command mapper must be bound in the same graph, otherwise resolving
 * this provider fails.
 */
internal val MediaSessionAvailableCommandProviderDefinition: Scope.(ParametersHolder) -> MediaSessionAvailableCommandProvider = {
    MediaSessionAvailableCommandProvider(
        get<MediaCustomActionSessionCommandMapper>(),
    )
}
