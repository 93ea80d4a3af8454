package nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.resolver

import java.util.HashMap
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaExternalTrackingPropertiesProvider
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingEventName
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingSceneProvider

/**
 * Wrapper class that makes it easier to build [AmaliaPlayerTrackingEvent] for the Audio player.
 */
internal class AmaliaAudioPlayerModernResolverTrackingEventBuilder(
    private val name: AmaliaPlayerTrackingEventName,
    private val sessionId: String,
    private val externalPropertiesProvider: AmaliaExternalTrackingPropertiesProvider,
    private val trackingSceneProvider: AmaliaPlayerTrackingSceneProvider
) {
    /**
     * The same map instance is handed to every event built here, so calls after build() would
     * change an event already built; each reducer call creates a fresh builder for this reason.
     */
    private val parameters: HashMap<String, String> = HashMap()
    /**
     * Stays Undefined unless withOrigin is called before build().
     */
    private var origin: AmaliaTrackingEventOrigin = AmaliaTrackingEventOrigin.Undefined

    /**
     * Overwrites any earlier values for the same keys, so a with call made before this one for a
     * default key is lost.
     */
    fun withDefaultParameters(
        playbackType: PlaybackType,
        trackingParameters: AmaliaAudioTrackingParameters
    ): AmaliaAudioPlayerModernResolverTrackingEventBuilder {
        parameters[PLAYER_VERSION] = "Android Amalia SDK (2025.1.0)"
        parameters[PLAYER_SESSION_ID] = sessionId
        // Only the Radio playback type counts as live; every other type reports "false".
        parameters[PLAYER_LIVE_BROADCAST] = (playbackType == PlaybackType.Audio.Radio).toString()
        parameters[SCENE] = trackingSceneProvider.getScene()

        // set starting method
        parameters[PLAYER_STARTING_METHOD] = trackingParameters.startingMethod.id

        // set playback mode
        parameters[PLAYER_PLAYBACK_MODE] = trackingParameters.playbackMode.id
        parameters[PLAYER_PLAYBACK_SPEED] = "1.0"
        parameters[PLAYER_SUBTITLES] = "off"
        parameters[PLAYER_BRANDED_CONTENT] = "false"
        // Runs last so a content_id from the external provider sits alongside the defaults; no
        // default key is named content_id, so nothing is overwritten.
        withExternalProperties()
        return this
    }

    private fun withExternalProperties(): AmaliaAudioPlayerModernResolverTrackingEventBuilder {
        val properties = externalPropertiesProvider.getProperties()
        // With no article id the content_id key is left out entirely rather than set to an empty
        // value.
        properties.articleId?.let {
            parameters[CONTENT_ID] = it
        }
        return this
    }

    fun withPlayerContent(): AmaliaAudioPlayerModernResolverTrackingEventBuilder {
        // Always sent as an empty string; the media id is not passed through to this key.
        parameters[PLAYER_CONTENT_ID] = ""
        parameters[PLAYER_CONTENT_TYPE] = "audio"
        return this
    }

    fun withPlayerError(amaliaException: AmaliaException): AmaliaAudioPlayerModernResolverTrackingEventBuilder {
        // Sends the numeric error code as text, not the message.
        parameters[PLAYER_ERROR_ID] = amaliaException.errorCode.toString()
        return this
    }

    fun withOrigin(origin: AmaliaTrackingEventOrigin): AmaliaAudioPlayerModernResolverTrackingEventBuilder {
        this.origin = origin
        return this
    }

    fun build(): AmaliaPlayerTrackingEvent = AmaliaPlayerTrackingEvent(
        name = name,
        origin = origin,
        parameters = parameters
    )

    companion object {
        private const val PLAYER_CONTENT_ID = "player_content_id"
        private const val PLAYER_CONTENT_TYPE = "player_content_type"
        private const val CONTENT_ID = "content_id"
        private const val PLAYER_SESSION_ID = "player_session_id"
        private const val PLAYER_LIVE_BROADCAST = "player_livebroadcast"
        private const val PLAYER_STARTING_METHOD = "player_starting_method"
        private const val PLAYER_PLAYBACK_MODE = "player_playback_mode"
        private const val PLAYER_PLAYBACK_SPEED = "player_playback_speed"
        private const val PLAYER_VERSION = "player_version"
        private const val PLAYER_BRANDED_CONTENT = "player_branded_content"
        private const val PLAYER_SUBTITLES = "player_subtitles"
        private const val PLAYER_ERROR_ID = "player_error_id"
        private const val SCENE = "scene"
    }
}
