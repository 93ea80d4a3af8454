// Stand-in for the Tolbaaken logging library, which no registry serves: only the members this app calls.
// Messages go to the installed TolbaakenLogger, or to android.util.Log when none is set.
package com.q42.tolbaaken

import android.util.Log

enum class TolbaakenLogLevel(val priority: Int) {
    Verbose(Log.VERBOSE), Debug(Log.DEBUG), Info(Log.INFO), Warn(Log.WARN), Error(Log.ERROR)
}

interface TolbaakenLogger {
    fun log(level: TolbaakenLogLevel, tag: String, message: String, throwable: Throwable?)

    fun log(tag: String? = null, message: Any? = null, throwable: Throwable? = null, logLevel: TolbaakenLogLevel = TolbaakenLogLevel.Debug) =
        Tolbaaken.log(this, tag, message, throwable, logLevel)
}

/** Receiver of the block form of [Tolbaaken.log]: the block may set [message] and [level] or return the message. */
class TolbaakenMessage(var message: Any?, var level: TolbaakenLogLevel)

object Tolbaaken {
    private const val DEFAULT_TAG = "Tolbaaken"

    @Volatile
    var logger: TolbaakenLogger? = null

    fun log(logger: TolbaakenLogger, tag: String?, message: Any?, throwable: Throwable?, level: TolbaakenLogLevel) {
        val text = message?.takeIf { it != Unit }?.toString() ?: throwable?.message ?: ""
        logger.log(level, tag ?: DEFAULT_TAG, text, throwable)
    }

    fun log(tag: String?, message: Any?, throwable: Throwable?, level: TolbaakenLogLevel) =
        log(logger ?: AndroidLogger, tag, message, throwable, level)

    fun log(message: Any?, exception: Throwable?, level: TolbaakenLogLevel) = log(null, message, exception, level)

    fun log(message: Any?, level: TolbaakenLogLevel = TolbaakenLogLevel.Debug) = log(null, message, null, level)

    fun log(message: String, logLevel: TolbaakenLogLevel) = log(null, message, null, logLevel)

    fun log(level: TolbaakenLogLevel, message: String) = log(null, message, null, level)

    fun log(level: TolbaakenLogLevel = TolbaakenLogLevel.Debug, message: TolbaakenMessage.() -> Any?) {
        val entry = TolbaakenMessage(null, level)
        val result = entry.message()
        log(null, if (result == Unit) entry.message else result, null, entry.level)
    }

    fun logMessage(message: Any?, tolbaakenLogLevel: TolbaakenLogLevel) = log(null, message, null, tolbaakenLogLevel)

    fun logd(message: () -> Any?) = log(null, message(), null, TolbaakenLogLevel.Debug)

    fun logWarn(message: Any?, throwable: Throwable? = null) = log(null, message, throwable, TolbaakenLogLevel.Warn)

    fun logError(message: Any?, throwable: Throwable? = null) = log(null, message, throwable, TolbaakenLogLevel.Error)

    fun d(message: Any?, throwable: Throwable? = null) = log(null, message, throwable, TolbaakenLogLevel.Debug)

    fun d(throwable: Throwable? = null, message: () -> Any?) = d(message(), throwable)

    fun debug(throwable: Throwable? = null, message: () -> Any?) = d(message(), throwable)

    fun w(message: Any?, throwable: Throwable? = null) = log(null, message, throwable, TolbaakenLogLevel.Warn)

    fun w(throwable: Throwable? = null, message: () -> Any?) = w(message(), throwable)

    fun warn(throwable: Throwable) = w(null, throwable)

    fun warn(throwable: Throwable? = null, message: () -> Any?) = w(message(), throwable)

    fun e(message: Any?, throwable: Throwable? = null) = log(null, message, throwable, TolbaakenLogLevel.Error)

    fun e(throwable: Throwable? = null, message: () -> Any?) = e(message(), throwable)

    fun error(message: Any?, throwable: Throwable? = null) = e(message, throwable)

    fun error(throwable: Throwable? = null, message: () -> Any?) = e(message(), throwable)

    private object AndroidLogger : TolbaakenLogger {
        override fun log(level: TolbaakenLogLevel, tag: String, message: String, throwable: Throwable?) {
            Log.println(level.priority, tag, if (throwable == null) message else "$message\n${Log.getStackTraceString(throwable)}")
        }
    }
}

fun logDebug(throwable: Throwable? = null, message: () -> Any?) = Tolbaaken.d(message(), throwable)

fun logW(throwable: Throwable? = null, message: () -> Any?) = Tolbaaken.w(message(), throwable)

fun logWarn(throwable: Throwable? = null, message: () -> Any?) = Tolbaaken.w(message(), throwable)
