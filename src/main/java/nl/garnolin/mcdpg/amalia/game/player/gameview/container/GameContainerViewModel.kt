package nl.garnolin.mcdpg.amalia.game.player.gameview.container

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.GamePlayerTracker
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.AmaliaGameWebViewDebugRepository

class GameContainerViewModel(
    private val config: AmaliaGameConfig,
    trackerFactory: GamePlayerTracker.Factory,
    debugRepository: AmaliaGameWebViewDebugRepository,
) : ViewModel() {
    /**
     * The tracker shares the ViewModel's coroutine context, so its work ends when the ViewModel is
     * cleared.
     */
    private val tracker = trackerFactory.create(viewModelScope.coroutineContext)

    /**
     * Starts in Preroll only when preroll ads are enabled; otherwise the game plays at once.
     */
    var state: GameContainerState by mutableStateOf(
        if (config.isPrerollAdsEnabled) {
            GameContainerState.Inactive.Preroll()
        } else {
            // TODO: If Preroll is disabled, load GameStartedTile?
            GameContainerState.Active.Playing
        },
    )
        private set

    init {
        // Initialize debug repository once.
        debugRepository.initConfig(config)

        // Tracked once for each ViewModel, before any ad or game load.
        tracker.trackGamePlayInitiated()
    }

    /**
     * Map to AmaliaViewComposable.onLoadingFinished
     */
    fun onGameLoaded() {
        tracker.trackGameStarted()
        // The heartbeat starts only after the game has loaded and is stopped in onCleared.
        tracker.startTrackGameHeartbeat()
    }

    /**
     * Map to AmaliaViewComposable.onGameInGameCompleted
     *
     * TODO: Hide CustomGame OR render CompletedSuccess?
     */
    fun onInGameCompleted() {
        // The state stays unchanged when the config has no completion data, but the game end is
        // still tracked.
        config.completedSuccess?.let {
            state = GameContainerState.Active.LegacyCompleted(it)
        }
        tracker.trackGameEnded()
    }

    fun onPrerollStarted() {
        tracker.trackGameAdStarted()
    }

    fun onPrerollCompleted() {
        tracker.trackGameAdEnded()
        onPrerollFinished()
    }

    fun onPrerollError() {
        // An ad error skips the ad-end event and still moves on to Playing, so the game is never
        // blocked by a failed preroll.
        onPrerollFinished()
    }

    private fun onPrerollFinished() {
        state = GameContainerState.Active.Playing
    }

    // TODO: Support Midroll Ads
    fun onMidrollRequested() {
        // A new random key each time makes repeated midroll requests produce distinct states.
        state = GameContainerState.Active.Midroll()
    }

    fun onMidrollStarted() {
        tracker.trackGameAdStarted()
    }

    fun onMidrollCompleted() {
        tracker.trackGameAdEnded()
        onMidrollFinished()
    }

    fun onMidrollError() {
        onMidrollFinished()
    }

    private fun onMidrollFinished() {
        state = GameContainerState.Active.Playing
    }

    fun onGameShare() {
        tracker.trackGameShare()
    }

    override fun onCleared() {
        tracker.stopTrackGameHeartbeat()
        super.onCleared()
    }
}
