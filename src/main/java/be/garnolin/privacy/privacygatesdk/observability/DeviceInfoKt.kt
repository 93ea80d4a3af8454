@file:JvmName("DeviceInfoKt")

package be.garnolin.privacy.privacygatesdk.observability

import android.os.Build

/**
 * Get [DeviceInfo].
 */
fun getDeviceInfo(): DeviceInfo = deviceInfo

/**
 * Built once when the file's properties are first initialized, so every call returns the same
 * instance; the Build values don't change while the process runs.
 */
private val deviceInfo = DeviceInfo(
    androidApiLevel = Build.VERSION.SDK_INT.toString(),
    mobileOsVersion = Build.VERSION.RELEASE + "." + Build.VERSION.SECURITY_PATCH,
    device = "${Build.MANUFACTURER} ${Build.MODEL}"
)
