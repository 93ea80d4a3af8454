package nl.garnolin.mcdpg.amalia.video.ui.tracking

import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.AmaliaTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.ext.toMCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventBuilderFactory

class VideoUiInteractionTracking(
    private val dispatcher: AmaliaTrackingDispatcher,
    private val trackingEventBuilderFactory: AmaliaInteractionTrackingEventBuilderFactory
) {

    /**
     * Track a clickout interaction event.
     *
     * @param contentId The ID of the content that was clicked out of.
     */
    fun onClickoutClicked(contentId: String) {
        // Both events use the VideoPlayer origin and pass null as the third builder argument.
        val event = trackingEventBuilderFactory.create(
            AmaliaTrackingEventOrigin.VideoPlayer,
            AmaliaVideoUiTrackingEventNames.ClickOnClickout,
            null,
        ).apply {
            withContentId(contentId)
        }.build()

        dispatch(event)
    }

    /**
     * The quality string is passed through unchecked; empty or unknown values are sent as given.
     */
    fun onVideoQualityClicked(contentId: String, quality: String) {
        val event = trackingEventBuilderFactory.create(
            AmaliaTrackingEventOrigin.VideoPlayer,
            AmaliaVideoUiTrackingEventNames.VideoQualitySelected,
            null,
        ).apply {
            withQualityParameters(contentId, quality)
        }.build()

        dispatch(event)
    }

    /**
     * Every event is converted to the MCDPG format before dispatch, so callers never send the raw
     * interaction event.
     */
    private fun dispatch(trackingEvent: AmaliaInteractionTrackingEvent) {
        dispatcher.dispatch(trackingEvent.toMCDPGTrackingEvent())
    }
}
