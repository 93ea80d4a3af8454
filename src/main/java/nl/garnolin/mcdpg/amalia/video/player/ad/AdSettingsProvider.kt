package nl.garnolin.mcdpg.amalia.video.player.ad

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.model.AdSettings
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * Initializes and manages the ad settings
 */
class AdSettingsProvider internal constructor(
    private val api: AdSettingsApi,
    private val cache: AdSettingsCache,
    mainDispatcher: CoroutineDispatcher
) {
    private val scope = CoroutineScope(mainDispatcher)
    /**
     * Reads return the default until the coroutine in init assigns a value.
     */
    var adSettings: AdSettings = AdSettings.default
        private set

    /**
     * Initializes the ad settings on a coroutine scope
     */
    fun init() {
        scope.launch {
            // The api is only called when the cache returns null.
            adSettings = cache.getSettings() ?: loadAdSettings()
        }
    }

    private suspend fun loadAdSettings(): AdSettings {
        return when (val result = api.getAdSettings()) {
            is AmaliaResult.Success -> {
                result.value.settings.also {
                    cache.saveSettings(it)
                }
            }
            is AmaliaResult.Failure -> {
                // On api failure, falls back to unchecked cached settings, then to the default.
                cache.getUncheckedSettings() ?: AdSettings.default
            }
        }
    }
}
