package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.result

/**
 * Abstract, so only named subclasses can be created; the message goes to Exception.
 */
abstract class WebViewVerifierException(msg: String) : Exception(msg)
