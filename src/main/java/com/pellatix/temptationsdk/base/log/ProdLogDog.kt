/*
 * On the console, the throwable's stack trace is appended to the message, while the delegate
 * receives the message and the throwable separately. The delegate field is volatile, so a bind or
 * unbind on one thread is seen by logging on another.
 */
package com.pellatix.temptationsdk.base.log

import android.util.Log
import com.pellatix.temptationsdk.domain.LogDelegate

/**
 * Writes to the console and to the bound delegate, as the [LogDog] switches allow.
 */
object ProdLogDog : LogDogI {
    @Volatile
    private var logDelegate: LogDelegate? = null

    override fun log(level: LogDogLevel, tag: String, message: String, throwable: Throwable?) {
        if (LogDog.shouldLogToConsole) {
            Log.println(level.priority, tag, if (throwable == null) message else "$message\n${Log.getStackTraceString(throwable)}")
        }
        if (LogDog.shouldLogToDelegate) {
            logDelegate?.onLog(level, tag, message, throwable)
        }
    }

    override fun bindLogDelegate(logDelegate: LogDelegate) {
        this.logDelegate = logDelegate
    }

    override fun unbindLogDelegate() {
        logDelegate = null
    }
}
