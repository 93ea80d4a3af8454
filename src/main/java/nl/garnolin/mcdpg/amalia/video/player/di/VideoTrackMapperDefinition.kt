package nl.garnolin.mcdpg.amalia.video.player.di

import nl.garnolin.mcdpg.amalia.video.player.mapper.VideoTrackMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of [VideoTrackMapper] used to map video tracks
 */
internal object VideoTrackMapperDefinition : Function2<Scope, ParametersHolder, VideoTrackMapper> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): VideoTrackMapper {
        // The parameters holder is ignored; each resolution returns a new mapper instance.
        return VideoTrackMapper()
    }
}
