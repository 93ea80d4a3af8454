package nl.garnolin.mcdpg.amalia.player.legacy.engine.ads.settings

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.model.AdSettings

internal class AdSettingsStateHolder(
    defaultAdSettings: AdSettings,
    private val repository: AdSettingsRepository,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) {
    companion object {
        val defaultAdSettings
            get() =
                AdSettings(
                    8,
                    5000L
                )
    }

    /**
     * Each access builds a new scope that nothing keeps or cancels.
     */
    private val io
        get() = CoroutineScope(ioDispatcher)
    private val main
        get() = CoroutineScope(mainDispatcher)

    var adSettings: AdSettings = defaultAdSettings
        private set

    fun init() {
        // Until this coroutine finishes, adSettings holds the constructor default. The result is
        // assigned on the main dispatcher after the repository call runs on io.
        main.launch {
            adSettings = withContext(io.coroutineContext) {
                repository.getAdSettings()
            }
        }
    }
}
