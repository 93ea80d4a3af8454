package nl.garnolin.mcdpg.amalia.video.player.di

import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.HttpDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of ExoPlayer [HttpDataSource.Factory] used to read content over http(s).
 */
internal object HttpDataSourceFactoryDefinition : Function2<Scope, ParametersHolder, HttpDataSource.Factory> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): HttpDataSource.Factory {
        // Cross-protocol redirects are off by default in DefaultHttpDataSource, so an http to https
        // hop would otherwise fail playback.
        return DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)
    }
}
