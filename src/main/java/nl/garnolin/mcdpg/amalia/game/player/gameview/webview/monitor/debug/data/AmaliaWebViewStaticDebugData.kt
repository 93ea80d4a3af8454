/*
 * Debug data pairing a game web view's original URL with its url.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.data

public data class AmaliaWebViewStaticDebugData(
    public val originalUrl: String,
    public val url: String,
)
