package nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.player

import java.util.HashMap

import nl.garnolin.mcdpg.amalia.ext.toSeconds
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerState
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgress
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgressState
import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaExternalTrackingPropertiesProvider
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingEventName
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingSceneProvider

internal class AmaliaAudioPlayerModernPlayerTrackingEventBuilder(
    private val name: AmaliaPlayerTrackingEventName,
    private val sessionId: String,
    private val playable: AmaliaAudioPlayable,
    private val playerState: AmaliaAudioPlayerState,
    private val progress: AmaliaProgress,
    private val externalPropertiesProvider: AmaliaExternalTrackingPropertiesProvider,
    private val trackingSceneProvider: AmaliaPlayerTrackingSceneProvider,
) {
    /**
     * Stays Undefined unless withOrigin is called before build.
     */
    private var origin: AmaliaTrackingEventOrigin = AmaliaTrackingEventOrigin.Undefined

    /**
     * Later calls overwrite earlier values for the same key.
     */
    private val parameters = HashMap<String, String>()

    fun withDefaultParameters(
        playbackType: PlaybackType.Audio,
        trackingParameters: AmaliaAudioTrackingParameters,
    ): AmaliaAudioPlayerModernPlayerTrackingEventBuilder =
        apply {
            parameters["player_version"] = "Android Amalia SDK (2025.1.0)"
            parameters["player_session_id"] = sessionId

            // Live if any of three holds: the playback type is Radio, the playable is live, or the
            // current progress is infinite.
            parameters["player_livebroadcast"] =
                (
                    playbackType == PlaybackType.Audio.Radio ||
                        playable.isLive ||
                        containsLiveProgress(playerState)
                ).toString()

            parameters["scene"] = trackingSceneProvider.getScene()
            parameters["player_playback_speed"] = playerState.playerConfigState.speed.toString()
            parameters["player_starting_method"] = trackingParameters.startingMethod.id
            parameters["player_playback_mode"] = trackingParameters.playbackMode.id
            parameters["player_subtitles"] = "off"

            parameters["player_branded_content"] = "false"

            // Position and duration are sent only for finite, non-live progress, so live streams
            // omit both keys. Seconds are truncated to whole numbers, e.g. 90.7 seconds becomes
            // "90".
            if (!containsLiveProgress(playerState) && progress is AmaliaProgress.Finite) {
                val position =
                    progress.position
                        .toSeconds()
                        .toInt()
                        .toString()
                val duration =
                    progress.duration
                        .toSeconds()
                        .toInt()
                        .toString()
                parameters["player_position"] = position
                parameters["player_duration"] = duration
            }

            // Runs last, so external properties are added after the defaults.
            withExternalProperties()
        }

    private fun withExternalProperties(): AmaliaAudioPlayerModernPlayerTrackingEventBuilder =
        apply {
            // The content_id key is set only when an article id is present; otherwise it is left
            // out.
            externalPropertiesProvider.properties.articleId?.let { articleId ->
                parameters["content_id"] = articleId
            }
        }

    fun withPlayerContent(): AmaliaAudioPlayerModernPlayerTrackingEventBuilder =
        apply {
            // Content fields are separate from the defaults, so callers add them only where
            // needed.
            parameters["player_content_id"] = playerState.mediaId
            parameters["player_content_type"] = "audio"
        }

    fun withPlayerError(amaliaException: AmaliaException): AmaliaAudioPlayerModernPlayerTrackingEventBuilder =
        apply {
            parameters["player_error_id"] = amaliaException.errorCode.toString()
        }

    fun withOrigin(origin: AmaliaTrackingEventOrigin): AmaliaAudioPlayerModernPlayerTrackingEventBuilder =
        apply {
            this.origin = origin
        }

    /**
     * The event receives this builder's own map, so calls made after build can still change it.
     */
    fun build(): AmaliaPlayerTrackingEvent = AmaliaPlayerTrackingEvent(name, origin, parameters)

    /**
     * True only when the playback state carries progress and that progress is Infinite; states
     * without progress count as not live.
     */
    private fun containsLiveProgress(playerState: AmaliaAudioPlayerState): Boolean {
        val progressState = playerState.playbackState as? AmaliaProgressState
        return progressState?.progress is AmaliaProgress.Infinite
    }
}
