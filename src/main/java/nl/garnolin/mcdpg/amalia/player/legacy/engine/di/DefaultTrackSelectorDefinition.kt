package nl.garnolin.mcdpg.amalia.player.legacy.engine.di

import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DefaultTrackSelectorDefinition : Function2<Scope, ParametersHolder, DefaultTrackSelector> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DefaultTrackSelector {
        // Needs the Android context registered with Koin, otherwise resolution fails.
        return DefaultTrackSelector(scope.androidContext(), AdaptiveTrackSelection.Factory())
    }
}
