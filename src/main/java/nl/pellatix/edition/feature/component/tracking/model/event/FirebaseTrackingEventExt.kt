package nl.pellatix.edition.feature.component.tracking.model.event

import android.os.Bundle

/**
 * Nested maps and Bundles are flattened with "_" between levels, e.g. {"a": {"b": 1}} gives key
 * "a_b". Null keys are skipped.
 */
fun FirebaseTrackingEvent.copyFromMap(data: Map<*, *>?, prefix: String? = null) {
    data?.forEach {
        if (it.key != null) {
            val key = prefix?.let { pref -> "${pref}_${it.key}" } ?: it.key.toString()
            when (val it = it.value) {
                is Map<*, *> -> copyFromMap(it, key)
                is Bundle -> copyFromBundle(it, key)
                else -> put(key to it)
            }
        }
    }
}

/**
 * Same rule as copyFromMap; a Bundle inside a map and the reverse both recurse.
 */
fun FirebaseTrackingEvent.copyFromBundle(data: Bundle, prefix: String? = null): Unit = data.keySet()
    .forEach {
        if (it != null) {
            val key = prefix?.let { pref -> "${pref}_${it}" } ?: it
            when (val it = data[it]) {
                is Map<*, *> -> copyFromMap(it, key)
                is Bundle -> copyFromBundle(it, key)
                else -> put(key to it)
            }
        }
    }

/**
 * Use this extension when an event is being queued. This will prevent events being queued
 * with old timestamps.
 */
fun FirebaseTrackingEvent.queuedEvent() = apply {
    // Throws if queue_timestamp was sealed from the scope. A Long value is stored as its string.
    put("queue_timestamp" to System.currentTimeMillis())
}
