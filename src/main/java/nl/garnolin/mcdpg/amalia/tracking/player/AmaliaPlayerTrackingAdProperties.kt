package nl.garnolin.mcdpg.amalia.tracking.player

import java.util.concurrent.ConcurrentHashMap

/**
 * Properties per player that are sent along with its ad requests.
 */
class AmaliaPlayerTrackingAdProperties {
    private val properties = ConcurrentHashMap<String, MutableMap<String, String>>()

    fun addProperty(playerKey: String, name: String, value: String) {
        properties.getOrPut(playerKey) { ConcurrentHashMap() }[name] = value
    }
}
