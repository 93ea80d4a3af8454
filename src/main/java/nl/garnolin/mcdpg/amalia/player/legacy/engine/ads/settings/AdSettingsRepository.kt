package nl.garnolin.mcdpg.amalia.player.legacy.engine.ads.settings

import nl.garnolin.mcdpg.amalia.model.AdSettings
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.repo.EngineLegacyRepository
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class AdSettingsRepository(
    private val defaultAdSettings: AdSettings,
    private val cache: AdSettingsCache,
    private val engineLegacyRepository: EngineLegacyRepository,
    private val monitor: Monitor
) {
    /**
     * A cached value within its TTL skips the fetch entirely.
     */
    suspend fun getAdSettings(): AdSettings =
        cache.settings
            ?: when (val result = fetchAdConfig()) {
                is AmaliaResult.Failure -> {
                    monitor.sendException(AmaliaAdSettingsFetchFailureException())
                    // On a failed fetch, a stale cached value is preferred over the defaults, and
                    // the cache is left unchanged.
                    cache.getUncheckedSettings() ?: defaultAdSettings
                }

                is AmaliaResult.Success -> {
                    val adSettings = result.value
                    // Only a successful fetch writes the cache, which restarts its TTL.
                    cache.settings = adSettings
                    adSettings
                }
            }

    private suspend fun fetchAdConfig(): AmaliaResult<AdSettings> =
        when (val result = engineLegacyRepository.getAdSettings()) {
            is AmaliaResult.Success -> AmaliaResult.Success(result.value.settings)
            is AmaliaResult.Failure -> result
        }

    class AmaliaAdSettingsFetchFailureException : Exception()
}
