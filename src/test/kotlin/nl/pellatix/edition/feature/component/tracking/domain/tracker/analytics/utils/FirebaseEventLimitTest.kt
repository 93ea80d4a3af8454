/*
 * Checks checkEventIsWithinLimits on FirebaseTrackingEvent. An event with an event name and a null
 * parameter value is Valid, and each broken rule is reported as its own Invalid subtype.
 */
package nl.pellatix.edition.feature.component.tracking.domain.tracker.analytics.utils

import nl.pellatix.edition.feature.component.tracking.model.event.FirebaseTrackingEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class FirebaseEventLimitTest {

    @Test
    fun anEventWithinTheLimitsIsValidEvenWithEmptyValues() {
        val event = FirebaseTrackingEvent("event" to "screen_info", "content_title" to null)

        assertEquals(FirebaseEventLimit.Valid, event.checkEventIsWithinLimits())
    }

    @Test
    fun theFirstBrokenLimitIsReported() {
        // There is no "event" key, so the event has no name at all.
        assertTrue(FirebaseTrackingEvent("content_id" to "1").checkEventIsWithinLimits() is FirebaseEventLimit.Invalid.EventUnknown)
        // An event name of 41 characters is too long.
        assertTrue(FirebaseTrackingEvent("event" to "e".repeat(41)).checkEventIsWithinLimits() is FirebaseEventLimit.Invalid.EventNameLength)
        // A parameter value of 101 characters is too long, while the event name itself is fine.
        assertTrue(FirebaseTrackingEvent("event" to "e", "k" to "v".repeat(101)).checkEventIsWithinLimits() is FirebaseEventLimit.Invalid.EventParameterValueLength)
    }
}
