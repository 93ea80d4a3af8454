package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig

class AmaliaGameWebViewDebugRepository {

    private val mutableData: MutableStateFlow<AmaliaGameWebViewDebugState> =
        MutableStateFlow(AmaliaGameWebViewDebugState.Loading)

    val data: StateFlow<AmaliaGameWebViewDebugState> = mutableData

    /**
     * Replaces any previous Ready state, so earlier webview state and event lists are reset to a
     * fresh data object.
     */
    fun initConfig(config: AmaliaGameConfig) {
        val data = AmaliaGameWebViewDebugData(gameConfig = config)
        mutableData.value = AmaliaGameWebViewDebugState.Ready(data = data)
    }

    fun updateWebViewState(state: AmaliaGameWebViewDebugData.WebViewState.Ready) {
        updateReadyData { data ->
            data.copy(webViewState = state)
        }
    }

    fun addPgsdkEventSent(event: String) {
        updateReadyData { data ->
            val sentEvents = data.pgsdkEvents.sentEvents.plus(event)
            data.copy(pgsdkEvents = data.pgsdkEvents.copy(sentEvents = sentEvents))
        }
    }

    fun addPgsdkEventReceived(event: String) {
        updateReadyData { data ->
            val receivedEvents = data.pgsdkEvents.receivedEvents.plus(event)
            data.copy(pgsdkEvents = data.pgsdkEvents.copy(receivedEvents = receivedEvents))
        }
    }

    private fun updateReadyData(onUpdate: (AmaliaGameWebViewDebugData) -> AmaliaGameWebViewDebugData) {
        // Read and write are separate steps, so concurrent updates from different threads can
        // overwrite each other's change.
        val current = data.value
        // Updates made while the state is still Loading are dropped, not queued; call initConfig
        // first or sent and received events are lost.
        if (current is AmaliaGameWebViewDebugState.Ready) {
            mutableData.value = current.copy(data = onUpdate(current.data))
        }
    }

}
