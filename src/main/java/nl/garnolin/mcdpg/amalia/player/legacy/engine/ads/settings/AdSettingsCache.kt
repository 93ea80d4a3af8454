package nl.garnolin.mcdpg.amalia.player.legacy.engine.ads.settings

import nl.garnolin.mcdpg.amalia.model.AdSettings
import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCache
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

internal class AdSettingsCache(
    private val cache: AmaliaCache
) {
    /**
     * Read once at construction and never refreshed, so this snapshot ignores the TTL and later
     * writes through settings.
     */
    private val uncheckedSettings = getCacheData()?.value

    fun getUncheckedSettings(): AdSettings? =
        uncheckedSettings

    var settings: AdSettings?
        get() {
            val cacheData = getCacheData()
            // Returns null when nothing is stored, the stored data can't be read, or it is older
            // than CACHE_TTL_DAYS.
            return if (cacheData == null || cacheData.isTtlExpired) {
                null
            } else {
                cacheData.value
            }
        }
        set(value) {
            val cacheData = if (value != null) {
                // The write time is stored with the value and starts its TTL.
                AdSettingsCacheData(value, System.currentTimeMillis())
            } else {
                null
            }
            setCacheData(cacheData)
        }

    private fun getCacheData() =
        try {
            val json = cache.getString(CACHE_KEY_AD_SETTINGS_JSON, "")
            // A stored literal "null" counts as absent, the same as an empty string.
            if (!json.isNullOrEmpty() && json != "null") {
                cache.gson.fromJson(json, AdSettingsCacheData::class.java) as AdSettingsCacheData
            } else {
                null
            }
        } catch (e: Exception) {
            cache.log("Exception: $e")
            // A value that fails to parse is cleared, so later reads return null instead of
            // failing again.
            cache.setString(CACHE_KEY_AD_SETTINGS_JSON, "")
            null
        }

    private fun setCacheData(data: AdSettingsCacheData?) {
        cache.setObject(CACHE_KEY_AD_SETTINGS, data)
    }

    private val AdSettingsCacheData.isTtlExpired
        get() = isMoreThanDaysCount(
            days = CACHE_TTL_DAYS,
            dateBefore = cacheTimestamp,
            dateAfter = System.currentTimeMillis()
        )

    data class AdSettingsCacheData(
        val value: AdSettings,
        val cacheTimestamp: Long
    )

    companion object {
        private const val CACHE_KEY_AD_SETTINGS = "MCDPG_AD_SETTINGS"
        private const val CACHE_KEY_AD_SETTINGS_JSON = "${CACHE_KEY_AD_SETTINGS}_json"
        private const val CACHE_TTL_DAYS = 7
    }
}
