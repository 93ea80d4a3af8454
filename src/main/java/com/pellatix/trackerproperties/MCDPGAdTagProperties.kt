package com.pellatix.trackerproperties

import java.util.concurrent.ConcurrentHashMap

/**
 * Properties that the app and the media SDK hand on to ad calls: some per player key, and session
 * properties that go with every key.
 */
object MCDPGAdTagProperties {
    private val sessionProperties = ConcurrentHashMap<String, String>()
    private val properties = ConcurrentHashMap<String, MutableMap<String, String>>()

    fun addProperty(key: String, name: String, value: String) {
        properties.getOrPut(key) { ConcurrentHashMap() }[name] = value
    }

    fun addSessionProperty(name: String, value: String) {
        sessionProperties[name] = value
    }

    /**
     * The session properties plus those of the key; the key's own value wins on the same name.
     */
    fun getProperties(key: String?): Map<String, String> =
        sessionProperties + (key?.let { properties[it] } ?: emptyMap())
}
