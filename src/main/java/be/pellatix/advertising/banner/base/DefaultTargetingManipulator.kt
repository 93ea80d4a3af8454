package be.pellatix.advertising.banner.base

import android.content.Context
import be.pellatix.advertising.banner.base.domain.ConsentsManager

/**
 * A default targeting manipulator. Adds device related targeting params to the given ones.
 *
 * @property deviceCustomParamsBuilderFactory The [DeviceCustomParamsBuilder.Factory] to use for creating device custom params.
 */
class DefaultTargetingManipulator(
    private val deviceCustomParamsBuilderFactory: DeviceCustomParamsBuilder.Factory = DeviceCustomParamsBuilder.Factory
) : TargetingManipulator {

    override fun manipulateTargetingMap(
        context: Context,
        consentsManager: ConsentsManager,
        targetingParams: Map<String, String>,
        deviceTargetingMappings: Map<String, String>,
        userIds: Map<String, String>
    ): Map<String, String> {
        // Device params are put after the given params, so a device key overwrites a caller value
        // with the same key.
        val map = targetingParams.toMutableMap()
        // A new builder is created on every call, so the builder's Device caches do not last
        // beyond this call.
        val builder = deviceCustomParamsBuilderFactory.create(consentsManager)
        map.putAll(builder.create(context, deviceTargetingMappings, userIds))
        return map
    }
}
