package nl.garnolin.mcdpg.amalia.player.modern.video.player

import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCacheDataStore
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

/**
 * A storage class for managing the track selections of a video player.
 *
 * @param cacheDataStore A data store for caching track selections
 * @param sdkSettings The SDK settings object
 */
class VideoPlayerTrackStorage(
    private val cacheDataStore: AmaliaCacheDataStore,
    private val sdkSettings: AmaliaSdkSettings,
) {

    /**
     * The companion object for [VideoPlayerTrackStorage].
     */
    companion object
}
