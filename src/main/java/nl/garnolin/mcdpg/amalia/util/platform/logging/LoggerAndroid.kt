package nl.garnolin.mcdpg.amalia.util.platform.logging

import android.util.Log

class LoggerAndroid : Logger {
    override fun getStackTraceString(throwable: Throwable?): String {
        return Log.getStackTraceString(throwable)
    }

    /**
     * Everything goes through Log.println, so the priority decides how the message is filtered.
     */
    override fun print(
        tag: String,
        message: String,
        level: LogLevel,
    ) {
        val priority = when (level) {
            LogLevel.DEBUG -> Log.DEBUG
            LogLevel.ERROR -> Log.ERROR
            LogLevel.INFO -> Log.INFO
        }
        Log.println(priority, tag, message)
    }
}
