package be.pellatix.advertising.userprofile.base.device

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build

/***
 * Helper class to retrieve basic information about the device
 */
internal object DeviceHelper {
    fun systemVersion(): String = Build.VERSION.SDK_INT.toString()

    fun os(): String = "ANDROID"

    private fun isTablet(context: Context): Boolean {
        // 600dp smallest width is the standard tablet cutoff, so rotating the device never changes
        // the result.
        return context.resources.configuration.smallestScreenWidthDp >= 600
    }

    fun model(): String = Build.MODEL

    fun manufacturer(): String = Build.MANUFACTURER

    /**
     * Falls back to an empty string when the JVM has no http.agent property, so callers always get
     * a non-null value.
     */
    fun userAgent(): String = System.getProperty("http.agent") ?: ""

    private fun isTv(context: Context): Boolean {
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        return uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
    }

    /**
     * TV is checked before tablet because a TV's smallest width can also reach 600dp.
     */
    fun type(context: Context): String {
        return when {
            isTv(context) -> "tv"
            isTablet(context) -> "tablet"
            else -> "phone"
        }
    }
}
