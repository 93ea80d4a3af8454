package nl.pellatix.edition.feature.component.tracking.model.event

import android.os.Bundle

fun DefaultTrackingEvent.copyFromMap(data: Map<*, *>?, prefix: String? = null) {
    data?.forEach { (key, value) ->
        if (key == null) {
            // Null keys are skipped, because put needs a String key.
            return@forEach
        }

        // Nested keys are joined with an underscore, so key b inside map a becomes a_b, and a
        // nested c under that becomes a_b_c.
        val newKey = prefix?.let { "${prefix}_$key" } ?: key.toString()

        when (value) {
            is Map<*, *> -> copyFromMap(value, newKey)
            is Bundle -> copyFromBundle(value, newKey)
            else -> put(newKey to value)
        }
    }
}

fun DefaultTrackingEvent.copyFromBundle(data: Bundle, prefix: String? = null) {
    data.keySet().forEach { key ->
        if (key == null) {
            return@forEach
        }

        val newKey = prefix?.let { "${prefix}_$key" } ?: key

        when (val value = data.get(key)) {
            is Map<*, *> -> copyFromMap(value, newKey)
            is Bundle -> copyFromBundle(value, newKey)
            else -> put(newKey to value)
        }
    }
}

/**
 * The timestamp is stored as a Long, which flattenByConcatenatingKeys cannot write into a bundle.
 */
fun DefaultTrackingEvent.queuedEvent() = apply { put("queue_timestamp" to System.currentTimeMillis()) }
