package nl.garnolin.mcdpg.amalia.util.platform.logging

/**
 * Mapped one to one onto android.util.Log priorities by LoggerAndroid.
 */
enum class LogLevel {
    INFO, DEBUG, ERROR
}
