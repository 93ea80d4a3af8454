package nl.garnolin.mcdpg.amalia.util.platform.logging.data

import android.os.Build

/**
 * Responsible for providing all the default log data for the configuration.
 *
 * This class is used to provide the default log data for the configuration of the library.
 * It is used to provide the default log data for the platform of the device.
 * It is also used to provide the default log data for the version of the Amalia SDK and its identifier.
 *
 * @property platformLogDataProvider The platform log data provider.
 */
internal class AmaliaDefaultLogDataProvider(
    private val platformLogDataProvider: PlatformLogDataProvider
) {
    /**
     * Get the default log data.
     *
     * This method is used to get the default log data for the configuration of the library.
     * It is used to get the default log data for the platform of the device.
     * It is also used to get the default log data for the version of the Amalia SDK and its identifier.
     *
     * @return The default log data.
     */
    fun getLog(): Map<String, String> {
        // Build values and the provider's locale and network type getters are read on every call,
        // so those reflect the state at call time. Package name and version values were fixed when
        // the provider was created. The SDK version is a fixed string.
        return mapOf(
            "amalia_sdk_version" to "2025.1.0 (20250100)",
            "platform" to "android",
            "device_model" to Build.MODEL,
            "device_manufacturer" to Build.MANUFACTURER,
            "device_brand" to Build.BRAND,
            "device_product" to Build.PRODUCT,
            "device_os_version" to Build.VERSION.RELEASE,
            "device_sdk_version" to Build.VERSION.SDK_INT.toString(),
            "package_name" to platformLogDataProvider.packageName,
            "version_name" to platformLogDataProvider.versionName,
            "version_code" to platformLogDataProvider.versionCode,
            "locale" to platformLogDataProvider.locale,
            "network_type" to platformLogDataProvider.networkType
        )
    }
}
