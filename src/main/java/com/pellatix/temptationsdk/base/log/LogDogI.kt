package com.pellatix.temptationsdk.base.log

import com.pellatix.temptationsdk.domain.LogDelegate

/**
 * A logger of the SDK; the host may bind a [LogDelegate] to receive the lines too.
 */
interface LogDogI {
    fun log(level: LogDogLevel, tag: String, message: String, throwable: Throwable?)

    fun bindLogDelegate(logDelegate: LogDelegate)

    fun unbindLogDelegate()
}
