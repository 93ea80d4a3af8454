package nl.garnolin.mcdpg.amalia.video.player.di

import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.TrackSelector
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of ExoPlayer [TrackSelector]; a new selector per request, since a TrackSelector is
 * bound to a single player.
 */
internal object ExoTrackSelectorDefinition : Function2<Scope, ParametersHolder, TrackSelector> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TrackSelector {
        return DefaultTrackSelector(scope.androidContext(), AdaptiveTrackSelection.Factory())
    }
}
