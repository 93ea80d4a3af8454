package nl.garnolin.mcdpg.amalia.video.player.di

import android.os.Looper
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.trackselection.TrackSelector
import nl.garnolin.mcdpg.amalia.util.platform.di.AmaliaKoinQualifierUtilPlatform
import nl.garnolin.mcdpg.amalia.video.player.core.VideoExoPlayerFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of [VideoExoPlayerFactory] which presents object that represents ExoPlayer
 */
internal object VideoExoPlayerFactoryDefinition : Function2<Scope, ParametersHolder, VideoExoPlayerFactory> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): VideoExoPlayerFactory {
        val dataSourceFactory = scope.get<DataSource.Factory>()
        val trackSelector = scope.get<TrackSelector>()
        // The qualifier is required: an unqualified Looper lookup would not resolve to the main
        // looper this player factory is built with.
        val looper = scope.get<Looper>(AmaliaKoinQualifierUtilPlatform.mainLooper)

        // Each call yields a new factory, because the module registers this definition with
        // factory rather than single.
        return VideoExoPlayerFactory(dataSourceFactory, trackSelector, looper)
    }
}
