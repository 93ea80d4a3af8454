package be.pellatix.tracking.base.device

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration

class DeviceHelper(
    private val buildWrapper: BuildWrapper = BuildWrapper(),
    private val systemWrapper: SystemWrapper = SystemWrapper()
) {
    fun systemVersion(): String = buildWrapper.sdkVersion
    fun os(): String = "ANDROID"
    /**
     * Falls back to an empty string when the http.agent property is unset.
     */
    fun userAgent(): String = systemWrapper.userAgent ?: ""
    /**
     * TV takes precedence over tablet, so a TV with a large screen is still reported as "tv".
     */
    fun type(context: Context): String = if (isTv(context)) "tv" else if (isTablet(context)) "tablet" else "phone"
    /**
     * A smallest width of 600dp or more counts as a tablet, for example 600 gives "tablet" and 599
     * gives "phone".
     */
    private fun isTablet(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600
    private fun isTv(context: Context): Boolean = (context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
}
