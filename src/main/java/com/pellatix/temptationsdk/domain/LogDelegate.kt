package com.pellatix.temptationsdk.domain

import com.pellatix.temptationsdk.base.log.LogDogLevel

/**
 * Receives the SDK's log lines once bound with Temptation.bindLogDelegate.
 */
interface LogDelegate {
    fun onLog(level: LogDogLevel, tag: String, message: String, throwable: Throwable?)
}
