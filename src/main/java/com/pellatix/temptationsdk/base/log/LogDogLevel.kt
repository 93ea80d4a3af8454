/*
 * Ties each level to the android.util.Log priority used for console output.
 */
package com.pellatix.temptationsdk.base.log

import android.util.Log

enum class LogDogLevel(val priority: Int) {
    Verbose(Log.VERBOSE),
    Debug(Log.DEBUG),
    Info(Log.INFO),
    Warn(Log.WARN),
    Error(Log.ERROR)
}
