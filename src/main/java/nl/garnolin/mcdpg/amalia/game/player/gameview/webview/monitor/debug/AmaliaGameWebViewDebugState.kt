package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug

/**
 * Debug data of the running game: Loading until the game config is known.
 */
sealed interface AmaliaGameWebViewDebugState {
    object Loading : AmaliaGameWebViewDebugState
    data class Ready(val data: AmaliaGameWebViewDebugData) : AmaliaGameWebViewDebugState
}
