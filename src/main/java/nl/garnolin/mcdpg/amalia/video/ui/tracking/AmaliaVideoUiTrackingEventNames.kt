package nl.garnolin.mcdpg.amalia.video.ui.tracking

import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventName

/**
 * These names are sent as event identifiers, so changing a string changes what reports receive.
 */
internal object AmaliaVideoUiTrackingEventNames {
    val ClickOnClickout = AmaliaInteractionTrackingEventName("player_clickout")
    val VideoQualitySelected = AmaliaInteractionTrackingEventName("player_video_quality_selected")
    /**
     * The two fullscreen names are private and unused here, so nothing in this file sends them.
     */
    private val RotateToFullscreen = AmaliaInteractionTrackingEventName("player_rotate_to_fullscreen")
    private val ClickToFullscreen = AmaliaInteractionTrackingEventName("player_click_to_fullscreen")
}
