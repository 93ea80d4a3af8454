package nl.garnolin.mcdpg.amalia.video.player.di

import nl.garnolin.mcdpg.amalia.video.player.mapper.VideoMediaItemMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of mapper of [MediaItem] from video model to ExoPlayer [MediaItem]
 */
internal object VideoMediaItemMapperDefinition : Function2<Scope, ParametersHolder, VideoMediaItemMapper> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): VideoMediaItemMapper {
        // The parameters holder is ignored; every resolution returns a new, argument-free mapper.
        return VideoMediaItemMapper()
    }
}
