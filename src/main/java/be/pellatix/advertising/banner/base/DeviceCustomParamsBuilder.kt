package be.pellatix.advertising.banner.base

import android.content.Context
import be.pellatix.advertising.banner.base.domain.ConsentsManager

/**
 * A custom params builder for device params.
 *
 * @property consentsManager The manager to retrieve ad consents from.
 * @property device The [Device] handle to derive targeting params from.
 */
class DeviceCustomParamsBuilder(
    private val consentsManager: ConsentsManager,
    private val device: Device = Device()
) : CustomParamsBuilder {

    override fun create(context: Context, mappings: Map<String, String>, userIds: Map<String, String>): Map<String, String> {
        val deviceCustomParams = mutableMapOf<String, String>()
        // Both keys use the same device id, and each one is written only when device targeting is
        // shared.
        mappings[DeviceTargeting.DEVICE_ID.value]?.let { deviceCustomParams.putDeviceIdInfo(it, context) }
        mappings[DeviceTargeting.UDID.value]?.let { deviceCustomParams.putDeviceIdInfo(it, context) }
        // The id is always fetched, even when the result will not be used.
        val advertisingId = device.advertisingId(context)
        // Available only when consent is given and limit ad tracking is off; a failed lookup reads
        // as limited tracking, so the result is "0".
        val isIfaAvailable = consentsManager.shareAdDeviceTargetingParameters && !device.isLimitAdTrackingEnabled(context)
        mappings[DeviceTargeting.IFA_AVAILABLE.value]?.let { deviceCustomParams[it] = if (isIfaAvailable) "1" else "0" }
        // Otherwise holds the literal string "null", not an empty value.
        mappings[DeviceTargeting.IFA.value]?.let { deviceCustomParams[it] = if (isIfaAvailable && advertisingId.isNotEmpty()) advertisingId else "null" }
        // Written only when both the mapping and a "cxense_id" user id exist.
        mappings[DeviceTargeting.CXID.value]?.let { cxIdKey -> userIds["cxense_id"]?.let { cxId -> deviceCustomParams[cxIdKey] = cxId } }
        mappings[DeviceTargeting.TARGETED.value]?.let { deviceCustomParams[it] = consentsManager.isTargetedAdsEnabled.toString() }
        mappings[DeviceTargeting.MAKE.value]?.let { deviceCustomParams[it] = device.manufacturer }
        mappings[DeviceTargeting.OPERATING_SYSTEM.value]?.let { deviceCustomParams[it] = device.os }
        // These properties are only included with the matching consent; make and operating system
        // are always sent when mapped.
        if (consentsManager.shareAdDeviceProperties) {
            mappings[DeviceTargeting.OPERATING_SYSTEM_VERSION.value]?.let { deviceCustomParams[it] = device.systemVersion }
            mappings[DeviceTargeting.MODEL.value]?.let { deviceCustomParams[it] = device.model }
            mappings[DeviceTargeting.DENSITY.value]?.let { deviceCustomParams[it] = device.density(context) }
            mappings[DeviceTargeting.CONNECTION_TYPE.value]?.let { deviceCustomParams[it] = device.connectionType(context) }
            mappings[DeviceTargeting.CARRIER.value]?.let { deviceCustomParams[it] = device.carrierName(context) }
        }
        return deviceCustomParams
    }

    /**
     * The values are keys into the mappings map, and the mapped values become the output keys.
     */
    enum class DeviceTargeting(val value: String) {
        CARRIER("carrier"),
        CONNECTION_TYPE("connection_type"),
        MAKE("make"),
        MODEL("model"),
        OPERATING_SYSTEM("operating_system"),
        OPERATING_SYSTEM_VERSION("operating_system_version"),
        DEVICE_ID("device_id"),
        UDID("udid"),
        DENSITY("density"),
        IFA("ifa"),
        IFA_AVAILABLE("ifa_available"),
        CXID("cxid"),
        TARGETED("targeted")
    }

    private fun MutableMap<String, String>.putDeviceIdInfo(key: String, context: Context) {
        if (consentsManager.shareAdDeviceTargetingParameters) {
            this[key] = device.deviceId(context)
        }
    }

    /**
     * A DeviceCustomParamsBuilder factory object to create instances of the DeviceCustomParamsBuilder.
     */
    companion object Factory {

        /**
         * Builds and returns a DeviceCustomParamsBuilder.
         */
        fun create(consentsManager: ConsentsManager): DeviceCustomParamsBuilder = DeviceCustomParamsBuilder(consentsManager)
    }
}
