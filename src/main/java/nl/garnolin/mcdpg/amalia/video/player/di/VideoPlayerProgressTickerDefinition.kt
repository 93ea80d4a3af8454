package nl.garnolin.mcdpg.amalia.video.player.di

import nl.garnolin.mcdpg.amalia.video.player.core.VideoPlayerProgressTicker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VideoPlayerProgressTickerDefinition : Function2<Scope, ParametersHolder, VideoPlayerProgressTicker> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): VideoPlayerProgressTicker {
        // Takes no dependencies; each resolution creates a separate ticker instance.
        return VideoPlayerProgressTicker()
    }
}
