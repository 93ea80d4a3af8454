package nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.resolver

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.player.modern.tracking.AmaliaPlayerModernTrackingKeyFactory
import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.AmaliaTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.ext.toMCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaExternalTrackingPropertiesProvider
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingEventName
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingSceneProvider

/**
 * Turns player lifecycle moments into tracking events for one audio playable and hands them to the
 * dispatcher.
 */
internal class AmaliaAudioPlayerModernResolverTrackingReducer(
    private val mediaId: String,
    private val playbackType: PlaybackType,
    private val trackingKeyFactory: AmaliaPlayerModernTrackingKeyFactory,
    private val dispatcher: AmaliaTrackingDispatcher,
    private val trackingSceneProvider: AmaliaPlayerTrackingSceneProvider,
    private val trackingParameters: AmaliaAudioTrackingParameters
) {

    /**
     * Computed once per reducer from the media id and playback type; every event this reducer
     * sends looks up external properties under this key.
     */
    private val trackingKey: String = trackingKeyFactory.create(mediaId, playbackType)
    fun onInitPlayer() {
        dispatch(
            createDefaultEventBuilder(AmaliaPlayerTrackingEventName.PlayerLoaded)
                .withPlayerContent()
                .build()
        )
    }

    /**
     * Non-fatal exceptions are ignored here, so only fatal errors produce a PlayerError event.
     */
    fun onAmaliaException(amaliaException: AmaliaException) {
        if (amaliaException.isFatal) {
            onFatalError(amaliaException)
        }
    }

    private fun onFatalError(amaliaException: AmaliaException) {
        dispatch(
            createDefaultEventBuilder(AmaliaPlayerTrackingEventName.PlayerError)
                .withPlayerContent()
                .withPlayerError(amaliaException)
                .build()
        )
    }

    /**
     * A new builder and a new properties provider are made per event, so external properties are
     * read at dispatch time and no map is shared between events. withOrigin runs first but is not
     * reset by withDefaultParameters, so later calls may still add keys.
     */
    private fun createDefaultEventBuilder(eventName: AmaliaPlayerTrackingEventName) =
        AmaliaAudioPlayerModernResolverTrackingEventBuilder(
            eventName,
            trackingParameters.sessionId,
            AmaliaExternalTrackingPropertiesProvider(trackingKey),
            trackingSceneProvider
        )
            .withOrigin(AmaliaTrackingEventOrigin.AudioPlayer)
            .withDefaultParameters(playbackType, trackingParameters)

    private fun dispatch(event: AmaliaPlayerTrackingEvent) =
        dispatcher.dispatch(event.toMCDPGTrackingEvent())

    class Factory(
        private val dispatcher: AmaliaTrackingDispatcher,
        private val trackingSceneProvider: AmaliaPlayerTrackingSceneProvider,
        private val trackingKeyFactory: AmaliaPlayerModernTrackingKeyFactory
    ) {

        fun create(
            mediaId: String,
            trackingParameters: AmaliaAudioTrackingParameters,
            playbackType: PlaybackType
        ) = AmaliaAudioPlayerModernResolverTrackingReducer(
            mediaId = mediaId,
            playbackType = playbackType,
            trackingKeyFactory = trackingKeyFactory,
            dispatcher = dispatcher,
            trackingSceneProvider = trackingSceneProvider,
            trackingParameters = trackingParameters
        )

        // Convenience that takes media id, tracking parameters and playback type straight from the
        // playable.
        fun createForPlayable(playable: AmaliaAudioPlayable) = create(
            mediaId = playable.mediaId,
            trackingParameters = playable.trackingParameters,
            playbackType = playable.type
        )
    }
}
