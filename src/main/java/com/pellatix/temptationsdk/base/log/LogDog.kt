/*
 * Every level call goes through logTo, which hands the line to logger; while logger is null,
 * nothing is logged. The console and delegate switches here are read by the logger itself
 * (ProdLogDog does so). Only bread crumbs are filtered in this object.
 */
package com.pellatix.temptationsdk.base.log

/**
 * The SDK's log front: lines go to [logger], which is unset (and so silent) until the SDK is
 * initialised.
 */
object LogDog {
    private const val DEFAULT_TAG = "Temptation"
    private const val BREADCRUMB_TAG = "TemptationBreadCrumb"

    var shouldLogToConsole: Boolean = true
    var shouldLogBreadCrumbs: Boolean = true
    var shouldLogToDelegate: Boolean = true
    var logger: LogDogI? = null

    fun log(logger: LogDogI, tag: String, message: String, throwable: Throwable?, level: LogDogLevel) {
        logger.log(level, tag, message, throwable)
    }

    fun d(tag: String = DEFAULT_TAG, msg: String) = logTo(LogDogLevel.Debug, tag, msg, null)

    fun i(tag: String = DEFAULT_TAG, msg: String) = logTo(LogDogLevel.Info, tag, msg, null)

    fun e(tag: String = DEFAULT_TAG, msg: String, throwable: Throwable? = null) = logTo(LogDogLevel.Error, tag, msg, throwable)

    fun debug(msg: String) = d(msg = msg)

    fun info(msg: String) = i(msg = msg)

    /**
     * A null exception message becomes the text "null" through toString.
     */
    fun error(throwable: Throwable) = e(msg = throwable.message.toString(), throwable = throwable)

    fun breadCrumb(msg: String) {
        // Bread crumbs are logged at Debug under their own tag, and only while
        // shouldLogBreadCrumbs is true.
        if (shouldLogBreadCrumbs) logTo(LogDogLevel.Debug, BREADCRUMB_TAG, msg, null)
    }

    private fun logTo(level: LogDogLevel, tag: String, msg: String, throwable: Throwable?) {
        logger?.let { log(it, tag, msg, throwable, level) }
    }
}
