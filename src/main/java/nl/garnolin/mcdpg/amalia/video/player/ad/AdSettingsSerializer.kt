package nl.garnolin.mcdpg.amalia.video.player.ad

import kotlinx.serialization.json.Json

/**
 * Converts cached ad settings to and from JSON, ignoring unknown keys.
 */
internal class AdSettingsSerializer {
    /**
     * Extra keys in stored JSON are skipped instead of failing the decode.
     */
    private val json = Json { ignoreUnknownKeys = true }
    fun serialize(settings: AdSettingsCacheData): String = json.encodeToString(AdSettingsCacheData.serializer(), settings)
    /**
     * Throws on malformed or mismatched JSON.
     */
    fun deserialize(jsonString: String): AdSettingsCacheData = json.decodeFromString(AdSettingsCacheData.serializer(), jsonString)
}
