package be.pellatix.advertising.banner.builder.omsdk

import be.pellatix.advertising.banner.model.AdConfig

/**
 * Turns a static config into an AdConfig.OpenMeasurement.
 */
interface OpenMeasurementAdConfigBuilder<StaticConfigType> {
    fun build(staticConfig: StaticConfigType): AdConfig.OpenMeasurement
}
