package com.pellatix.trackerproperties

import java.util.concurrent.ConcurrentHashMap

/**
 * Properties per player key that trackers send along with that player's events.
 */
object MCDPGTrackerProperties {
    private val properties = ConcurrentHashMap<String, MutableMap<String, String>>()

    fun addProperty(key: String, name: String, value: String) {
        properties.getOrPut(key) { ConcurrentHashMap() }[name] = value
    }

    fun getProperties(key: String?): Map<String, String> = key?.let { properties[it]?.toMap() } ?: emptyMap()
}
