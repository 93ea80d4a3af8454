/*
 * Turns clicks in the podcast player and playlist into interaction events, each tagged with the
 * audio player origin, an event name and a screen name. Each public method picks the name, the
 * screen and any extra parameters. The private dispatch then creates the builder, applies the
 * parameters, builds and converts the event, and hands it to the dispatcher.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.tracking

import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.AmaliaTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.ext.toMCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventBuilder
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventBuilderFactory
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventName

/**
 * Turns clicks in the audio screens (the current audio page and the podcast playlist embed) into
 * interaction events from the audio player.
 */
internal class AmaliaAudioUiInteractionTracker(
    private val dispatcher: AmaliaTrackingDispatcher,
    private val trackingEventBuilderFactory: AmaliaInteractionTrackingEventBuilderFactory,
) {
    fun onPodcastOverlayShareClicked(mediaId: String?) {
        // With a null mediaId the share event is still sent, just without share parameters.
        dispatch(EVENT_SHARE, SCREEN_PODCAST_PLAYER) { mediaId?.let { withShareParameters(contentId = it) } }
    }

    fun onPodcastPlaylistDescriptionClicked() {
        // The empty lambda sends the event with only its origin, name and screen.
        dispatch(EVENT_PLAYLIST_DESCRIPTION, SCREEN_PODCAST_PLAYLIST) {}
    }

    /**
     * [position] counts from 1.
     */
    fun onPodcastPlaylistItemClicked(mcId: String, position: Int) {
        // The list parameter reuses the playlist screen name.
        dispatch(EVENT_PLAYLIST_ITEM, SCREEN_PODCAST_PLAYLIST) {
            withTeaserParameters(contentId = mcId, list = SCREEN_PODCAST_PLAYLIST, positionItemInList = position)
        }
    }

    /**
     * The parameters lambda runs on the fresh builder before build, so whatever it sets ends up in
     * the event.
     */
    private fun dispatch(name: AmaliaInteractionTrackingEventName, screenName: String, parameters: AmaliaInteractionTrackingEventBuilder.() -> Unit) {
        val builder = trackingEventBuilderFactory.create(AmaliaTrackingEventOrigin.AudioPlayer, name, screenName)
        builder.parameters()
        dispatcher.dispatch(builder.build().toMCDPGTrackingEvent())
    }

    private companion object {
        /**
         * Changing these strings changes the names sent with every event.
         */
        val EVENT_SHARE = AmaliaInteractionTrackingEventName("share")
        val EVENT_PLAYLIST_DESCRIPTION = AmaliaInteractionTrackingEventName("podcast_playlist_description_click")
        val EVENT_PLAYLIST_ITEM = AmaliaInteractionTrackingEventName("podcast_playlist_item_click")
        const val SCREEN_PODCAST_PLAYER = "podcast_player"
        const val SCREEN_PODCAST_PLAYLIST = "podcast_playlist"
    }
}
