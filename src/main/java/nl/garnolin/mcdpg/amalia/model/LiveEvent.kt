package nl.garnolin.mcdpg.amalia.model

import kotlinx.serialization.Serializable

/**
 * Data class representing a Live Event.
 *
 * @property startDateTimestampMs Start timestamp of the live event.
 * @property endDateTimestampMs End timestamp of the live event.
 */
@Serializable
data class LiveEvent(
    val startDateTimestampMs: Long,
    val endDateTimestampMs: Long
) : java.io.Serializable, Emittable {

    /**
     * Keys match the property names; both values are passed as the raw Long millisecond
     * timestamps.
     */
    override fun toMap(): HashMap<String, Any> {
        return hashMapOf(
            "startDateTimestampMs" to startDateTimestampMs,
            "endDateTimestampMs" to endDateTimestampMs
        )
    }
}
