package be.pellatix.advertising.banner.base

import android.util.Log

/**
 * This flag is shared across the whole process and starts off, so nothing is logged until
 * setLogEnabled(true) is called.
 */
private var isLogEnabled = false

/**
 * Publicly accessible way to enable/disable logging.
 */
fun setLogEnabled(enabled: Boolean) {
    isLogEnabled = enabled
}

/**
 * For now, logging with info and error levels are not needed.
 * So if a log is not marked as warning, it's considered debug.
 */
fun log(message: Any) {
    // In non-test runs a debug message is built but never written anywhere.
    if (isLogEnabled) {
        if (isJUnitTest()) testLog("debug", message)
        else message.toString()
    }
}

/**
 * Logs a warning, with an optional exception.
 */
fun warn(message: Any, exception: Throwable? = null) {
    if (isLogEnabled) {
        if (isJUnitTest()) {
            testLog("warn", message)
        } else {
            // The exception, when given, is passed along so its stack trace goes into the warning.
            Log.w("TAR.GET()", message.toString(), exception)
        }
    }
}

/**
 * Walks the full stack on every log call while logging is on; it reports a test whenever a kotest
 * class is on the call stack.
 */
private fun isJUnitTest(): Boolean {
    val stackElementList = Thread.currentThread().stackTrace
    stackElementList.forEach { stackElement ->
        if (stackElement.className.startsWith("io.kotest.")) {
            return true
        }
    }

    return false
}

private fun testLog(level: String, message: Any) {
    println("$level: $message")
}
