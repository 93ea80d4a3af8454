/*
 * Tracks resolving for the latest play audio action. onInit builds a fresh reducer for the media
 * and marks the player start. onError maps the throwable to an audio exception and passes it to
 * that reducer. onError before any onInit does nothing.
 */
package nl.garnolin.mcdpg.amalia.auth.core.actionqueue

import nl.garnolin.mcdpg.amalia.player.common.exception.AmaliaNetworkExceptionMapper
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.resolver.AmaliaAudioPlayerModernResolverTrackingReducer

/**
 * Tracks the resolving of the audio that a play audio action starts.
 */
internal class PlayAudioActionResolverTracking(
    private val resolverTrackingReducerFactory: AmaliaAudioPlayerModernResolverTrackingReducer.Factory,
    private val exceptionMapper: AmaliaNetworkExceptionMapper,
) {
    private var resolverTrackingReducer: AmaliaAudioPlayerModernResolverTrackingReducer? = null

    fun onInit(mediaId: String, trackingParameters: AmaliaAudioTrackingParameters, playbackType: PlaybackType) {
        // Each onInit replaces the reducer, so a later error goes to the most recent media.
        resolverTrackingReducer = resolverTrackingReducerFactory.create(mediaId, trackingParameters, playbackType)
        resolverTrackingReducer?.onInitPlayer()
    }

    fun onError(throwable: Throwable) {
        resolverTrackingReducer?.onAmaliaException(exceptionMapper.toAudioAmaliaException(throwable))
    }
}
