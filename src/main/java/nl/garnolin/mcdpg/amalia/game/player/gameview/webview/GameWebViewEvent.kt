/*
 * Besides the load, start and completion signals, it carries link, share and ad-break requests.
 * Result and progress hold the value and unit as plain strings with an optional rank.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview

/**
 * Events the game web view passes to its container.
 */
sealed interface GameWebViewEvent {
    object GameLoaded : GameWebViewEvent
    object InGameStarted : GameWebViewEvent
    object InGameCompleted : GameWebViewEvent
    data class OpenLink(val url: String) : GameWebViewEvent
    data class Share(val text: String, val config: Map<String, String>) : GameWebViewEvent
    data class AdBreak(val type: String) : GameWebViewEvent
    /**
     * Has the same fields as InGameProgress, so only the case tells a final result from progress.
     */
    data class InGameResult(val value: String, val unit: String, val rank: String?) : GameWebViewEvent
    data class InGameProgress(val value: String, val unit: String, val rank: String?) : GameWebViewEvent
}
