package be.pellatix.tracking.base.device

import android.os.Build

/**
 * Reads device build values once, when the instance is constructed.
 */
class BuildWrapper {
    /**
     * The API level is stored as text, for example 33 becomes "33".
     */
    val sdkVersion: String = Build.VERSION.SDK_INT.toString()
    private val model: String = Build.MODEL
    private val manufacturer: String = Build.MANUFACTURER
}
