package nl.pellatix.config.core.data.provider

import java.util.HashMap

interface ConfigManager {
    val map: HashMap<String, Boolean>

    fun getBoolean(key: String): Boolean

    fun getString(key: String): String

    /**
     * Writes only the in-memory map, so the override is lost on restart unless an implementation
     * also persists it.
     */
    fun overrideConfig(toggleName: String, enabled: Boolean) {
        map[toggleName] = enabled
    }
}
