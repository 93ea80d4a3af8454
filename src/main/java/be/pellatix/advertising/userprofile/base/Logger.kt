/*
 * Wraps android.util.Log so every SDK message is logged under one tag. When a throwable is given,
 * it is printed with its stack trace.
 */
package be.pellatix.advertising.userprofile.base

import android.util.Log

/**
 * Writes the SDK's log lines under one tag.
 */
object Logger {
    private const val TAG = "UserProfileSDK"

    fun d(message: String) {
        Log.d(TAG, message)
    }

    fun w(message: String, throwable: Throwable? = null) {
        Log.w(TAG, message, throwable)
    }

    fun e(message: String, throwable: Throwable? = null) {
        Log.e(TAG, message, throwable)
    }
}
