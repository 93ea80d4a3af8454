/*
 * Turns the config service's performance settings into an AdPerformance, using the default memory
 * threshold when the config or its threshold is null.
 */
package be.pellatix.advertising.banner.builder

import be.pellatix.advertising.banner.base.model.AdPerformance
import be.pellatix.advertising.banner.model.PerformanceConfig

internal class ConfigServiceAdPerformanceBuilder : Builder<PerformanceConfig, AdPerformance> {
    override fun build(input: PerformanceConfig?): AdPerformance =
        AdPerformance(memoryThreshold = input?.memoryThreshold ?: AdPerformance.defaultMemoryThreshold)
}
