package nl.garnolin.mcdpg.amalia.video.player.ad

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import nl.garnolin.mcdpg.amalia.ext.daysBetween
import nl.garnolin.mcdpg.amalia.model.AdSettings
import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCacheDataStore

internal class AdSettingsCache(
    private val clock: Clock,
    private val cache: AmaliaCacheDataStore,
    private val serializer: AdSettingsSerializer
) {

    /**
     * firstOrNull reads one snapshot of the store instead of observing it; a missing key yields
     * null.
     */
    suspend fun getSettings(): AdSettings? = cache.data
        .map { preferences -> preferences[stringPreferencesKey(SETTINGS_CACHE_KEY)] }
        .map { data -> data?.let { runCatching { serializer.deserialize(it) }.getOrNull() } }
        .map { data -> data?.takeUnlessExpired()?.value }
        .firstOrNull()

    /**
     * Same read as getSettings but without the expiry check, so settings older than the limit are
     * still returned.
     */
    suspend fun getUncheckedSettings(): AdSettings? = cache.data
        .map { preferences -> preferences[stringPreferencesKey(SETTINGS_CACHE_KEY)] }
        .map { data -> data?.let { runCatching { serializer.deserialize(it) }.getOrNull() } }
        .map { data -> data?.value }
        .firstOrNull()

    /**
     * Overwrites any earlier entry and restarts the expiry window at the current clock time.
     */
    suspend fun saveSettings(settings: AdSettings) {
        cache.edit { preferences ->
            preferences[stringPreferencesKey(SETTINGS_CACHE_KEY)] = settings
                .toCacheData()
                .let(serializer::serialize)
        }
    }

    private fun AdSettings.toCacheData() = AdSettingsCacheData(
        value = this,
        cacheTimestamp = clock.now().toEpochMilliseconds()
    )

    // Drops cached settings that are older than the allowed number of days.
    private fun AdSettingsCacheData.takeUnlessExpired(): AdSettingsCacheData? {
        val cachedDate = Instant.fromEpochMilliseconds(cacheTimestamp)
        val currentDate = clock.now()
        val daysSinceLastUpdate = cachedDate.daysBetween(currentDate)
        // The check is strictly greater, so a gap of exactly 7 days still returns the cached data
        // and only 8 or more days drops it.
        return if (daysSinceLastUpdate > DAYS_BEFORE_CACHE_EXPIRY) null else this
    }

    companion object {
        private const val DAYS_BEFORE_CACHE_EXPIRY = 7
        private const val SETTINGS_CACHE_KEY = "MCDPG_AD_SETTINGS"
    }
}
