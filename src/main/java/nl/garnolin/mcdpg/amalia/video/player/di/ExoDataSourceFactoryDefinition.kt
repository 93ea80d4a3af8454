package nl.garnolin.mcdpg.amalia.video.player.di

import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.HttpDataSource
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of ExoPlayer [DataSource.Factory] to presents the factory where to read the content
 */
internal object ExoDataSourceFactoryDefinition : Function2<Scope, ParametersHolder, DataSource.Factory> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DataSource.Factory {
        // DefaultDataSource handles local schemes such as file, asset and content itself and hands
        // http(s) URIs to the injected HttpDataSource.Factory, so network behaviour is configured
        // there.
        return DefaultDataSource.Factory(scope.androidContext(), scope.get<HttpDataSource.Factory>())
    }
}
