package nl.garnolin.mcdpg.amalia.video.player.di

import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCacheDataStore
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.video.player.core.VideoPlayerTrackStorage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of singleton instance of [VideoPlayerTrackStorage] used to store track selection
 */
internal object VideoPlayerTrackStorageDefinition : Function2<Scope, ParametersHolder, VideoPlayerTrackStorage> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): VideoPlayerTrackStorage {
        // Both the cache store and the SDK settings must already be bound in the scope; a missing
        // binding fails at resolution time, not at first use.
        return VideoPlayerTrackStorage(
            cacheDataStore = scope.get<AmaliaCacheDataStore>(),
            sdkSettings = scope.get<AmaliaSdkSettings>()
        )
    }
}
