@file:JvmName("StrictModeUtils")

package com.pspdfkit.internal.utilities

import android.os.StrictMode

/**
 * Forces all "disk reads" done by the calling thread to be legal.
 *
 * @param action The action in which disk reads should be allowed.
 */
@Suppress("DEPRECATION")
internal fun ignoreDiskReadsStrictModeViolation(action: Runnable) {
    // The previous policy is kept so that the finally block restores it even when the action
    // throws.
    val oldPolicy = StrictMode.allowThreadDiskReads()
    try {
        action.run()
    } finally {
        StrictMode.setThreadPolicy(oldPolicy)
    }
}

/**
 * Forces all "disk reads" done by the calling thread to be legal.
 *
 * @param action The action in which disk reads should be allowed.
 */
@Suppress("DEPRECATION")
internal inline fun <T> ignoreDiskReadsStrictModeViolation(action: () -> T): T {
    val oldPolicy = StrictMode.allowThreadDiskReads()
    return try {
        action()
    } finally {
        StrictMode.setThreadPolicy(oldPolicy)
    }
}

/**
 * Ignores all strict mode violations inside the given [action].
 *
 * @param action The action in which strict mode violations should be ignored.
 * @return The result of the executed action.
 */
internal inline fun <T> ignoreStrictModeViolations(action: () -> T): T {
    // Both policies are saved before loosening so that the caller's settings come back afterwards,
    // including on exceptions.
    val oldThreadPolicy = StrictMode.getThreadPolicy()
    val oldVmPolicy = StrictMode.getVmPolicy()
    return try {
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX)
        StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX)
        action()
    } finally {
        StrictMode.setThreadPolicy(oldThreadPolicy)
        StrictMode.setVmPolicy(oldVmPolicy)
    }
}
