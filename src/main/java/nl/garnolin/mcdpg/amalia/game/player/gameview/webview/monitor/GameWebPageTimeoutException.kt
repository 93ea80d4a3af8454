package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor

/**
 * The timeout is only put into the message, which reads it as milliseconds; nothing here enforces
 * the unit.
 */
class GameWebPageTimeoutException(timeout: Long) :
    IllegalStateException("Timeout after $timeout milliseconds between webview creation until loading webpage")
