package be.pellatix.tracking.base.device

import android.content.Context

class DeviceInfo(
    private val deviceHelper: DeviceHelper = DeviceHelper()
) {
    /**
     * Read through on every access rather than cached.
     */
    val systemVersion: String
        get() = deviceHelper.systemVersion()
    /**
     * Captured once at construction.
     */
    private val userAgent = deviceHelper.userAgent()
    val os = deviceHelper.os()
    fun type(context: Context) = deviceHelper.type(context)
}
