package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.result

/**
 * Abstract, so only named subclasses can be created; the message goes to Exception.
 */
internal abstract class WebViewVerifierException(msg: String) : Exception(msg)
