package be.pellatix.advertising.banner.features

import be.pellatix.advertising.banner.base.AdResponse
import be.pellatix.advertising.banner.base.AdResponseListener
import be.pellatix.advertising.banner.base.model.AdPerformance
import be.pellatix.advertising.banner.model.MemoryInfo

/**
 * Checks the performance settings of an ad before it loads: with a memory threshold set, an ad is
 * only loaded while more memory than the threshold is available.
 */
class AdPerformanceAnalyzer internal constructor(
    private val adPerformance: AdPerformance,
    private val memoryInfoFactory: () -> MemoryInfo = { MemoryInfo() },
) {
    fun ensureMemoryAvailabilityBeforeLoad(listener: AdResponseListener, load: () -> Unit) {
        val threshold = adPerformance.memoryThreshold ?: return load()
        val memoryInfo = memoryInfoFactory()
        if (memoryInfo.availableMemory > threshold) {
            load()
        } else {
            listener.onAdResponse(AdResponse.Failure.LowMemoryDetected(memoryInfo.toString()))
        }
    }

    companion object Factory {
        fun create(adPerformance: AdPerformance): AdPerformanceAnalyzer = AdPerformanceAnalyzer(adPerformance)
    }
}
