package nl.garnolin.mcdpg.amalia.video.player.di

import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import nl.garnolin.mcdpg.amalia.video.player.core.VideoPlayerTrackManager
import nl.garnolin.mcdpg.amalia.video.player.core.VideoPlayerTrackStorage
import nl.garnolin.mcdpg.amalia.video.player.mapper.VideoTrackMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of read and write track initialisation to ExoPlayer object
 */
internal object VideoPlayerTrackManagerFactoryDefinition : Function2<Scope, ParametersHolder, VideoPlayerTrackManager.Factory> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): VideoPlayerTrackManager.Factory {
        val mapper = scope.get<VideoTrackMapper>()
        val storage = scope.get<VideoPlayerTrackStorage>()
        // The main-dispatcher qualifier matters: track reads and writes are dispatched on it
        // rather than on whatever unqualified dispatcher the graph provides.
        val dispatcher = scope.get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.mainDispatcher)

        return VideoPlayerTrackManager.Factory(
            mainDispatcher = dispatcher,
            trackMapper = mapper,
            trackStorage = storage
        )
    }
}
