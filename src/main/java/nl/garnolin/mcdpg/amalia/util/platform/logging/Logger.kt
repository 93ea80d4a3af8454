/*
 * Contract for printing tagged, levelled messages and formatting throwable stack traces.
 */
package nl.garnolin.mcdpg.amalia.util.platform.logging

/**
 * Writes log messages.
 */
interface Logger {
    fun getStackTraceString(throwable: Throwable?): String

    fun print(tag: String, message: String, level: LogLevel)
}
