package nl.garnolin.mcdpg.amalia.miniplayer.ui.tracking

import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.AmaliaTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.ext.toMCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventBuilderFactory
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventName

/**
 * Turns miniplayer clicks into interaction events and hands them to the dispatcher; every event
 * carries the AudioPlayer origin and the "mini_player" label.
 */
internal class PodcastMiniplayerInteractionTracker(
    private val dispatcher: AmaliaTrackingDispatcher,
    private val trackingEventBuilderFactory: AmaliaInteractionTrackingEventBuilderFactory,
) {

    fun onCloseClicked() {
        onEvent(PodcastMiniplayerTrackingNames.close)
    }

    fun onOpenFullscreenPlayer() {
        onEvent(PodcastMiniplayerTrackingNames.openFullscreen)
    }

    /**
     * One new builder per event, so no state carries over between clicks; the label is fixed here
     * rather than passed by callers.
     */
    private fun onEvent(name: AmaliaInteractionTrackingEventName) {
        dispatch(
            trackingEventBuilderFactory
                .create(AmaliaTrackingEventOrigin.AudioPlayer, name, "mini_player")
                .build(),
        )
    }

    /**
     * The dispatcher takes the MCDPG form, so each event is converted just before sending.
     */
    private fun dispatch(event: AmaliaInteractionTrackingEvent) {
        dispatcher.dispatch(event.toMCDPGTrackingEvent())
    }

    internal companion object
}
