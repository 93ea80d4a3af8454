package nl.garnolin.mcdpg.amalia.player.modern.audio.di

import nl.garnolin.mcdpg.amalia.player.modern.audio.mapping.AmaliaAudioPlayableMediaItemMapper
import org.koin.core.module.Module

/**
 * Stateless mapper with no dependencies, created anew per request.
 */
internal val MapperModuleBlock: Module.() -> Unit = {
    factory { AmaliaAudioPlayableMediaItemMapper() }
}
