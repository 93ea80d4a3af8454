package com.pspdfkit.internal.utilities

import com.pspdfkit.utils.PdfLog
import java.util.Locale
import java.util.concurrent.Callable

class ProfilingTimer(val message: String? = null) {
    companion object {
        private const val LOG_TAG = "PSPDF.ProfilingTimer"
        private const val NANOSECOND_IN_ONE_MILLISECOND = 1000000

        /**
         * Logs the time it takes for the callable to run.
         */
        @JvmStatic
        fun <T : Any> logTime(callable: Callable<T>): T {
            val timer = ProfilingTimer()
            val result = callable.call()
            timer.logInterval()
            return result
        }
    }

    private val start: Long = System.nanoTime()

    private var lastIntervalStart: Long = start

    /**
     * Used for logging a custom message along with info about time taken.
     *
     * @param[message] The message to be logged with interval string.
     */
    @JvmOverloads
    fun logInterval(message: String? = null) {
        val interval = System.nanoTime() - lastIntervalStart
        PdfLog.v(LOG_TAG, "${createMessage(message)}: ${formatDuration(interval)}")
        lastIntervalStart = System.nanoTime()
    }

    /**
     * Logs the passed callable and interval string formed by the provided message and method name.
     *
     * @param[callable] To be called while the time spent is formatted and logged.
     * @param[message] Optionally the message for this callable to be logged together with generated
     * interval string.
     */
    @JvmOverloads
    fun <T : Any> logInterval(callable: Callable<T>, message: String? = null): T {
        val result = callable.call()
        logInterval(message)
        return result
    }

    /**
     * Log the time from when the timer was constructed.
     * @param [message] Optionally a message to display before the time.
     */
    @JvmOverloads
    fun logTime(message: String? = null) {
        val sinceStart = System.nanoTime() - start
        PdfLog.i(LOG_TAG, "${createMessage(message)}: ${formatDuration(sinceStart)} ms (since start)")
    }

    private fun createMessage(customMessage: String?): String {
        val ownMessage = message
        val message = customMessage ?: getCallingMethodName()
        return StringBuilder().apply {
            if (ownMessage != null) {
                append(this@ProfilingTimer.message)
                append(" - ")
            }
            append(message)
        }.toString()
    }

    private fun formatDuration(duration: Long) =
        String.format(Locale.US, "%.2f", duration.toFloat() / NANOSECOND_IN_ONE_MILLISECOND)
}
