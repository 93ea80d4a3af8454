package nl.garnolin.mcdpg.amalia.common.data.config

import nl.garnolin.mcdpg.amalia.model.AmaliaConfig
import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCache
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

public class AmaliaConfigStore(private val cache: AmaliaCache) {
    private val configKey: String = "MCDPG_CONFIG"
    private var config: AmaliaConfig = AmaliaConfig()
    private val listeners = ArrayList<(AmaliaConfig) -> Unit>()

    public fun init() {
        val cached: AmaliaConfig? = try {
            val string = cache.getString("${configKey}_json", "")
            // An empty string and the text "null" both mean nothing was cached.
            if ((string ?: "").isNotEmpty() && (string ?: "") != "null") {
                cache.gson.fromJson(string, AmaliaConfig::class.java) as AmaliaConfig
            } else {
                null
            }
        } catch (e: Exception) {
            cache.log("Exception: $e")
            cache.setString("${configKey}_json", "")
            null
        }
        // Otherwise the config keeps its default or earlier value.
        if (cached != null) {
            config = cached
        }
    }

    public fun updateConfig(config: AmaliaConfig) {
        cache.setObject(configKey, config)
        this.config = config
    }

    public fun notifyConfigSet() {
        listeners.forEach {
            it(config)
        }
    }

    public fun addConfigListener(listener: (AmaliaConfig) -> Unit) {
        listeners.add(listener)
    }
}
