package nl.pellatix.edition.feature.component.tracking.model.event

/**
 * Checks if the [TrackingEvent] is a screen view event
 *
 * @receiver [TrackingEvent] TrackingEvent that needs to be checked
 * @return [Boolean] Returns true if the [TrackingEvent] is a screen view event
 */
fun TrackingEvent.isScreenViewEvent(): Boolean {
    if (this is FirebaseTrackingEvent) {
        // Compares against the string form from dataMap, so the event value must be the string
        // "screen_info".
        return dataMap().keys.contains("event")
            && dataMap()["event"] == "screen_info"
    }
    return false
}

/**
 * Checks if the [TrackingEvent] is a screen leave event
 *
 * @receiver [TrackingEvent] TrackingEvent that needs to be checked
 * @return [Boolean] Returns true if the [TrackingEvent] is a screen leave event
 */
fun TrackingEvent.isScreenLeaveEvent(): Boolean {
    if (this is FirebaseTrackingEvent) {
        return dataMap().keys.contains("event")
            && dataMap()["event"] == "article_leave"
    }
    return false
}

/**
 * Checks if the [TrackingEvent] is either a screen view or screen leave event
 *
 * @receiver [TrackingEvent] TrackingEvent that needs to be checked
 * @return [Boolean] Returns true if the [TrackingEvent] is either a screen view or screen leave event
 */
fun TrackingEvent.isScreenEvent(): Boolean {
    return isScreenViewEvent() || isScreenLeaveEvent()
}

/**
 * Compares [TrackingEvent]s that are equal except for the screen_view_id
 * @param other the other TrackingEvent which you want to compare it to
 * @return true if is equal (other than the screen_view_id value)
 */
fun TrackingEvent.isEqualToIgnoringScreenViewId(other: TrackingEvent): Boolean {
    // Lets the same screen shown again with a new screen_view_id count as a duplicate.
    return isEqualToIgnoringEventValue(other, eventValue = "screen_view_id")
}

/**
 * Compares [TrackingEvent]s that are equal except for an event value
 * @param other the other TrackingEvent which you want to compare it to
 * @param eventValue the name of the event value for which you don't want to compare it to
 * @return true if is equal (other than the eventValue)
 */
private fun TrackingEvent.isEqualToIgnoringEventValue(
    other: TrackingEvent,
    eventValue: String,
): Boolean {
    // Non-Firebase events fall back to plain equality, so the ignored key only matters for
    // Firebase events.
    if (this !is FirebaseTrackingEvent ||
        other !is FirebaseTrackingEvent
    ) {
        return this == other
    }
    // Compares toString forms, so "1" and 1 count as equal here.
    val thisValues = this.dataMap()
        .filter { it.key != eventValue }
    val otherValues = other.dataMap()
        .filter { it.key != eventValue }
    return thisValues == otherValues
}
