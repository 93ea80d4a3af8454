package nl.garnolin.mcdpg.amalia.tracking.player

import java.util.HashMap

import nl.garnolin.mcdpg.amalia.ext.toSeconds
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.channel
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.productionInfo
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.resolvedContentId
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.show
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.title
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.isBrandedContent
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.isLive
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.Progress
import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin

/**
 * Collects string parameters for one tracking event; call the with* steps, then build. Later
 * writes to the same key overwrite earlier ones.
 */
class AmaliaPlayerTrackingEventBuilder(
    private val name: AmaliaPlayerTrackingEventName,
    private val sessionId: String,
    private val contentState: ContentState,
    private val progress: Progress,
    private val trackingProperties: AmaliaPlayerTrackingProperties,
    private val trackingReducerType: AmaliaPlayerTrackingReducerType,
    private val externalPropertiesProvider: AmaliaExternalTrackingPropertiesProvider,
    private val trackingSceneProvider: AmaliaPlayerTrackingSceneProvider,
) {
    /**
     * Values may be null, e.g. when no subtitles are selected; the key is still present.
     */
    private val parameters = HashMap<String, String?>()
    private var origin: AmaliaTrackingEventOrigin = AmaliaTrackingEventOrigin.Undefined

    // region Data Preparation

    fun withDefaultParameters(): AmaliaPlayerTrackingEventBuilder {
        parameters["player_version"] = "Android Amalia SDK (2025.1.0)"
        parameters["player_session_id"] = sessionId
        // Counted as live if either the progress or the media source reports live.
        parameters["player_livebroadcast"] = (
            progress.isLive ||
                (contentState.mediaSource?.isLive == true)
            ).toString()

        // Video specific params
        when (trackingReducerType) {
            AmaliaPlayerTrackingReducerType.VideoTracking -> withVideoDefaultParameters()
            else -> Unit
        }

        // Default params
        parameters["player_playback_speed"] = contentState.playbackSpeed.toString()
        parameters["player_subtitles"] = contentState.selectedSubtitles
        // Called on a possibly null media source, so the extension handles null itself.
        parameters["player_branded_content"] = contentState.mediaSource.isBrandedContent.toString()

        // Scene
        parameters["scene"] = trackingSceneProvider.getScene()

        // Position
        if (!progress.isLive) {
            // Truncated toward zero, so 90.9 seconds reports as 90.
            val position = progress.position.toSeconds().toInt().toString()
            val duration = progress.duration.toSeconds().toInt().toString()

            parameters["player_position"] = position
            parameters["player_duration"] = duration
        }

        // Runs last so external values win over defaults; an external articleId lands in
        // content_id.
        return withExternalProperties()
    }

    private fun withVideoDefaultParameters(): AmaliaPlayerTrackingEventBuilder {
        // Skipped while either dimension is still 0, so no "0x0" is sent.
        if (contentState.videoWidth != 0 && contentState.videoHeight != 0) {
            parameters["player_resolution"] = "${contentState.videoWidth}x${contentState.videoHeight}"
        }
        parameters["player_viewing_mode"] = if (contentState.ui.isFullscreen) "fullscreen" else "default"

        // An explicit starting method takes precedence; otherwise a null or false autoPlay counts
        // as clicktoplay.
        val playerStartingMethod =
            trackingProperties.playerStartingMethod
                ?: if (contentState.mediaSource?.playbackOptions?.autoPlay == true) {
                    "autoplay"
                } else {
                    "clicktoplay"
                }
        parameters["player_starting_method"] = playerStartingMethod
        return this
    }

    /**
     * Only non-null external values are written, so earlier entries are never cleared.
     */
    private fun withExternalProperties(): AmaliaPlayerTrackingEventBuilder {
        val properties = externalPropertiesProvider.getProperties()
        properties.videoPlayerPlaybackMode?.let {
            parameters["player_playback_mode"] = it
        }
        properties.articleId?.let {
            parameters["content_id"] = it
        }
        return this
    }

    fun withPlayerContent(): AmaliaPlayerTrackingEventBuilder {
        // A missing media source yields empty strings instead of absent keys.
        val contentId = contentState.mediaSource?.resolvedContentId ?: ""
        val contentType = contentState.mediaSource?.contentType?.type ?: ""

        // Content
        parameters["player_content_id"] = contentId
        parameters["player_content_type"] = contentType

        // Video specific params
        if (trackingReducerType == AmaliaPlayerTrackingReducerType.VideoTracking) {
            contentState.mediaSource.channel?.title?.let { parameters["channelTitle"] = it }
            // Unlike the other titles this is stored even when null.
            parameters["productionTitle"] = contentState.mediaSource.title
            contentState.mediaSource.show?.title?.let { parameters["showTitle"] = it }
            contentState.mediaSource.productionInfo?.genre?.title?.let { parameters["theme"] = it }
        }

        return this
    }

    /**
     * Sends only the numeric code, not the message.
     */
    fun withPlayerError(amaliaException: AmaliaException): AmaliaPlayerTrackingEventBuilder {
        parameters["player_error_id"] = amaliaException.errorCode.toString()
        return this
    }

    /**
     * Without this call the event keeps the Undefined origin.
     */
    fun withOrigin(origin: AmaliaTrackingEventOrigin): AmaliaPlayerTrackingEventBuilder {
        this.origin = origin
        return this
    }

    // endregion

    // region Building

    fun build(): AmaliaPlayerTrackingEvent = AmaliaPlayerTrackingEvent(name, origin, parameters)

    // endregion
}
