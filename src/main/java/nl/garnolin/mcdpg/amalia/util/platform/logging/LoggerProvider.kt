package nl.garnolin.mcdpg.amalia.util.platform.logging

/**
 * Holds the logger that Amalia's logging uses.
 */
object LoggerProvider {
    var logger: Logger = LoggerAndroid()
}
