package nl.garnolin.mcdpg.amalia.video.player.core

import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCacheDataStore
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

/**
 * Keeps track data in AmaliaCacheDataStore, with AmaliaSdkSettings passed alongside the store.
 */
internal class VideoPlayerTrackStorage(
    private val cacheDataStore: AmaliaCacheDataStore,
    private val sdkSettings: AmaliaSdkSettings,
) {

    private companion object

}
