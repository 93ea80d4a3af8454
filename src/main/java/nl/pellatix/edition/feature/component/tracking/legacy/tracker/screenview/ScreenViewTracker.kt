package nl.pellatix.edition.feature.component.tracking.legacy.tracker.screenview

import javax.inject.Inject

import nl.pellatix.common.extensions.isDarkModeEnabled
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import nl.pellatix.edition.feature.component.tracking.model.event.FirebaseTrackingEvent

class ScreenViewTracker @Inject constructor(
    private val dispatcher: AnalyticsDispatcher,
) {

    private var lastScreenViewEvent: ScreenViewEvent? = null

    /**
     * The event is built only when this is called, and it is tracked without the duplicate check.
     */
    fun invoke(event: () -> ScreenViewEvent) = trackView(event())

    /**
     * Tracks the screen view only if [event] is different from the [lastScreenViewEvent].
     * This behavior is safe against duplicate screen views.
     * Returns true if event has been tracked
     * */
    fun safeTrack(event: ScreenViewEvent) : Boolean {
        // A null last event means nothing has been tracked since creation or since the last clear,
        // so the event is always tracked.
        return if (lastScreenViewEvent != null && lastScreenViewEvent!!.equals(event)) false else {
            trackView(event)
            true
        }
    }

    /**
     * Clearing lets the next safeTrack report the same screen again.
     */
    fun cleanLastScreenViewEvent() {
        lastScreenViewEvent = null
    }

    private fun trackView(event: ScreenViewEvent) {
        // This is stored before dispatching, so a repeat of this event is suppressed by safeTrack
        // even if dispatching fails.
        lastScreenViewEvent = event
        dispatcher.track(assembleScreenViewEvent(event))
    }

    private fun assembleScreenViewEvent(event: ScreenViewEvent) = FirebaseTrackingEvent(
        "event" to "screen_info",
        "screen_name" to event.screenName,
        "page_type" to event.pageType.key,
        "page_identifier" to event.pageIdentifier.key,
        "dark_mode" to isDarkModeEnabled().toString(),
    ).apply { event.extraItems(this) }
}
