package nl.garnolin.mcdpg.amalia.miniplayer.ui.tracking

import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventName

/**
 * Event names sent for miniplayer interactions; changing a string changes what downstream tracking
 * receives.
 */
internal object PodcastMiniplayerTrackingNames {
    val close = AmaliaInteractionTrackingEventName("player_mini_close")
    val openFullscreen = AmaliaInteractionTrackingEventName("player_mini_open_fullscreen")
}
