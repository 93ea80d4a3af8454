package be.pellatix.tracking.base

import android.util.Log

/**
 * Writes the SDK's log lines under one tag.
 */
internal object Logger {
    private const val TAG = "TrackingSDK"

    fun i(message: String) {
        Log.i(TAG, message)
    }

    fun w(message: String) {
        Log.w(TAG, message)
    }
}
