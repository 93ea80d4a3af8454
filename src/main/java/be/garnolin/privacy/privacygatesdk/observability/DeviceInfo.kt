package be.garnolin.privacy.privacygatesdk.observability

/**
 * Data class with information about the current device.
 */
data class DeviceInfo(val androidApiLevel: String, val mobileOsVersion: String, val device: String)
