package nl.garnolin.mcdpg.amalia.player.modern.audio.di

import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.command.custom.MediaCustomActionButtonProvider
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.command.custom.MediaCustomActionHandler
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.command.custom.MediaCustomActionSessionCommandMapper
import org.koin.core.module.Module

/**
 * Registers the custom action types as factories, so each lookup builds new instances and none of
 * them hold shared state through Koin.
 */
internal object SessionCustomActionModuleDefinition : (Module) -> Unit {
    override fun invoke(module: Module) {
        // The button provider resolves the mapper registered below; registration order within the
        // module does not matter, only that both are present when resolved.
        module.factory<MediaCustomActionButtonProvider>(definition = MediaCustomActionButtonProviderDefinition)
        module.factory<MediaCustomActionHandler>(definition = MediaCustomActionHandlerDefinition)
        module.factory<MediaCustomActionSessionCommandMapper>(definition = MediaCustomActionSessionCommandMapperDefinition)
    }
}
