package nl.garnolin.mcdpg.amalia.game.player.gameview.webview

import android.webkit.WebView

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.ReceivableGameEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.TransmittableGameEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.GameWebPageMonitor
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.GameWebPageMonitorException
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.GameWebPageTimeoutException

/**
 * Tracks the loading and error state of a game WebView and forwards its lifecycle and bridge
 * events to the page monitor.
 */
class GameWebViewViewModel(
    private val config: AmaliaGameConfig,
    private val gameWebPageMonitor: GameWebPageMonitor,
    private val mainDispatcher: CoroutineDispatcher
) : ViewModel() {

    sealed interface ViewState {
        data class Error(val errorCode: String) : ViewState
        data class Ready(val isLoadingGame: Boolean) : ViewState
    }

    /**
     * Starts as loading, so the game is treated as loading before any WebView exists.
     */
    private val viewState: MutableState<ViewState> = mutableStateOf(ViewState.Ready(true))
    private fun setState(state: ViewState) {
        viewState.value = state
    }
    val state: ViewState get() = viewState.value

    fun onGameWebViewCreated(webView: WebView, onError: (error: GameWebPageMonitorException) -> Unit) {
        gameWebPageMonitor.monitorOnGameWebViewCreated(config, webView, viewModelScope) { error ->
            if (error.cause is GameWebPageTimeoutException) {
                setState(ViewState.Error(error.id))
            }
            onError(error)
        }
        // Runs right after monitoring is registered, so a callback that fires synchronously with a
        // timeout error is overwritten by loading.
        setState(ViewState.Ready(true))
    }

    fun onGameWebPageLoaded(webView: WebView, onError: (error: GameWebPageMonitorException) -> Unit) {
        // Launched without waiting, so the ready state below is set before the monitor check runs.
        viewModelScope.launch(mainDispatcher) {
            gameWebPageMonitor.monitorOnGameWebPageLoaded(config.monitorSettings, webView, onError)
        }
        setState(ViewState.Ready(false))
    }

    fun onPgsdkEventSent(event: TransmittableGameEvent) {
        gameWebPageMonitor.monitorPgsdkEventSent(event.toString())
    }

    fun onPgsdkEventReceived(event: ReceivableGameEvent) {
        gameWebPageMonitor.monitorPgsdkEventReceived(event.toString())
    }

    /**
     * Returns to loading from an error, so the WebView can be created and monitored again.
     */
    fun onRetry() {
        setState(ViewState.Ready(true))
    }
}
