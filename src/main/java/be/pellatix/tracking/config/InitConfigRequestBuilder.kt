/*
 * Builds the init config request from the SDK version, the app's package version name (empty when
 * the package manager gives none) and the device's OS version, OS name and type.
 */
package be.pellatix.tracking.config

import android.content.Context
import be.pellatix.tracking.base.device.DeviceInfo
import be.pellatix.tracking.util.SdkVersionProvider

internal object InitConfigRequestBuilder {
    fun build(context: Context, deviceInfo: DeviceInfo): InitConfigRequest =
        InitConfigRequest(
            sdkVersion = SdkVersionProvider.version(),
            appVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "",
            osVersion = deviceInfo.systemVersion,
            os = deviceInfo.os,
            deviceType = deviceInfo.type(context),
        )
}
