package nl.garnolin.mcdpg.amalia.podcast.bookmark.tracking

import nl.garnolin.mcdpg.amalia.podcast.bookmark.MCDPGPodcastBookmarkProvider.MCDPGPodcastBookmarkActionOrigin
import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.AmaliaTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.ext.toMCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventBuilderFactory
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventName

/**
 * Builds and dispatches one interaction event per bookmark change, always tagged with content type
 * "audio".
 */
internal class PodcastBookmarkInteractionTracker(
    private val dispatcher: AmaliaTrackingDispatcher,
    private val trackingEventBuilderFactory: AmaliaInteractionTrackingEventBuilderFactory
) {

    private companion object {
        private val EVENT_ADD_TO_LIST = AmaliaInteractionTrackingEventName("add_to_list")
        private val EVENT_REMOVE_FROM_LIST = AmaliaInteractionTrackingEventName("remove_from_list")
        private const val SCREEN_NAME_PODCAST_PLAYER = "podcast_player"
        private const val SCREEN_NAME_PODCAST_DESTINATION = "podcast_destination"
    }

    fun onPodcastBookmarkAdded(contentId: String, origin: MCDPGPodcastBookmarkActionOrigin) {
        val event = trackingEventBuilderFactory.create(
            origin = origin.toAmaliaTrackingEventOrigin(),
            eventName = EVENT_ADD_TO_LIST,
            screenName = origin.toScreenName()
        )

        // The content id and type must be set before build(), since the event is built and
        // dispatched inside this block.
        event.apply {
            withContentId(contentId)
            withContentType("audio")
            dispatch(build())
        }
    }

    /**
     * Mirrors onPodcastBookmarkAdded, differing only in the event name.
     */
    fun onPodcastBookmarkRemoved(contentId: String, origin: MCDPGPodcastBookmarkActionOrigin) {
        val event = trackingEventBuilderFactory.create(
            origin = origin.toAmaliaTrackingEventOrigin(),
            eventName = EVENT_REMOVE_FROM_LIST,
            screenName = origin.toScreenName()
        )

        event.apply {
            withContentId(contentId)
            withContentType("audio")
            dispatch(build())
        }
    }

    private fun dispatch(event: AmaliaInteractionTrackingEvent) {
        dispatcher.dispatch(event.toMCDPGTrackingEvent())
    }

    /**
     * Embed maps to the audio player origin, not to an embed origin, so embedded players report as
     * AudioPlayer.
     */
    private fun MCDPGPodcastBookmarkActionOrigin.toAmaliaTrackingEventOrigin(): AmaliaTrackingEventOrigin {
        return when (this) {
            MCDPGPodcastBookmarkActionOrigin.Embed -> AmaliaTrackingEventOrigin.AudioPlayer
            MCDPGPodcastBookmarkActionOrigin.PodcastDestination -> AmaliaTrackingEventOrigin.PodcastDestination
            MCDPGPodcastBookmarkActionOrigin.Undefined -> AmaliaTrackingEventOrigin.Undefined
        }
    }

    /**
     * Undefined yields a null screen name, so such events carry no screen while still being
     * dispatched.
     */
    private fun MCDPGPodcastBookmarkActionOrigin.toScreenName(): String? {
        return when (this) {
            MCDPGPodcastBookmarkActionOrigin.Embed -> SCREEN_NAME_PODCAST_PLAYER
            MCDPGPodcastBookmarkActionOrigin.PodcastDestination -> SCREEN_NAME_PODCAST_DESTINATION
            MCDPGPodcastBookmarkActionOrigin.Undefined -> null
        }
    }
}
