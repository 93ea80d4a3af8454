package nl.garnolin.mcdpg.amalia.game.player.gameview.ad

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AdMediaSource

class GameAdViewModel(
    config: AmaliaGameConfig,
    gameAdMediaSourceFactory: GameAdMediaSourceFactory,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {
    /**
     * Created once per view model, so recompositions reuse the same ad source.
     */
    val adMediaSource: AdMediaSource =
        gameAdMediaSourceFactory.fromGameConfig(config)

    private var adUrl: String? = null
    private var timeoutJob: Job? = null

    /**
     * Set to true on the first Ready and never reset.
     */
    var isFirstTimeReady: Boolean by mutableStateOf(false)
        private set

    var timeoutError: GameAdViewTimeoutException? by mutableStateOf(null)
        private set

    /**
     * The timeout starts with the view model, not when the ad view first shows.
     */
    init {
        startTimeoutJob()
    }

    /**
     * Cancelling the timeout here means timeoutError is only set if Ready never arrives within the
     * delay.
     */
    fun onReady() {
        timeoutJob?.cancel()
        isFirstTimeReady = true
    }

    fun onAdUrlChange(url: String) {
        adUrl = url
    }

    /**
     * Cancels any earlier timer first so only one timeout can be pending.
     */
    private fun startTimeoutJob() {
        timeoutJob?.cancel()
        timeoutJob =
            viewModelScope.launch(ioDispatcher) {
                // After 5000 ms without Ready, a timeout error is published with whatever ad URL
                // was last reported, which may be null.
                val duration = 5000L

                delay(duration)

                timeoutError =
                    GameAdViewTimeoutException(
                        adUrl = adUrl,
                        timeoutInMillis = duration,
                    )
            }
    }

    companion object
}
