package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.tracking

import nl.garnolin.mcdpg.amalia.player.common.exception.AmaliaNetworkExceptionMapper
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.resolver.AmaliaAudioPlayerModernResolverTrackingReducer

/**
 * Forwards resolver tracking for a podcast playlist embed; events go nowhere until onInit has
 * built a reducer.
 */
public class PodcastPlaylistEmbedResolverTracking internal constructor(
    private val resolverTrackingReducerFactory: AmaliaAudioPlayerModernResolverTrackingReducer.Factory,
    private val exceptionMapper: AmaliaNetworkExceptionMapper,
) {

    /**
     * Null until onInit runs; each onInit replaces it, so later errors report against the latest
     * mcId.
     */
    private var resolverTrackingReducer: AmaliaAudioPlayerModernResolverTrackingReducer? = null

    class Factory internal constructor(
        private val resolverTrackingReducerFactory: AmaliaAudioPlayerModernResolverTrackingReducer.Factory,
        private val exceptionMapper: AmaliaNetworkExceptionMapper,
    ) {
        fun create(): PodcastPlaylistEmbedResolverTracking {
            return PodcastPlaylistEmbedResolverTracking(
                resolverTrackingReducerFactory = resolverTrackingReducerFactory,
                exceptionMapper = exceptionMapper,
            )
        }
    }

    /**
     * The reducer is always created with the podcast playback type, whatever the tracking
     * parameters say.
     */
    fun onInit(mcId: String, trackingParameters: AmaliaAudioTrackingParameters) {
        resolverTrackingReducer = resolverTrackingReducerFactory.create(
            mediaId = mcId,
            trackingParameters = trackingParameters,
            playbackType = PlaybackType.Audio.Podcast
        )
        resolverTrackingReducer?.onInitPlayer()
    }

    /**
     * Errors before onInit are mapped but then dropped, because the reducer is still null.
     */
    fun onError(throwable: Throwable) {
        val amaliaException = exceptionMapper.toAudioAmaliaException(throwable)
        resolverTrackingReducer?.onAmaliaException(amaliaException)
    }
}
