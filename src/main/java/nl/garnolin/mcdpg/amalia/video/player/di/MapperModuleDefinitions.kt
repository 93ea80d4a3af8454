package nl.garnolin.mcdpg.amalia.video.player.di

import nl.garnolin.mcdpg.amalia.video.player.mapper.VideoMediaItemMapper
import nl.garnolin.mcdpg.amalia.video.player.mapper.VideoTrackMapper
import org.koin.core.module.Module

/**
 * Collection of all [DependencyFactory][org.koin.dsl.module] in order to provide all needed definitions for mapping video model to ExoPlayer
 */
internal object MapperModuleDefinitions : Function1<Module, Unit> {

    override fun invoke(module: Module) {
        // Registered as factories, so VideoPlayerTrackManagerFactoryDefinition receives its own
        // VideoTrackMapper on each resolution.
        module.factory<VideoMediaItemMapper>(null) { VideoMediaItemMapperDefinition(this, it) }
        module.factory<VideoTrackMapper>(null) { VideoTrackMapperDefinition(this, it) }
    }
}
