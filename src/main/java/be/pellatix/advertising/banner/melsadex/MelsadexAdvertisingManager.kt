package be.pellatix.advertising.banner.melsadex

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import be.pellatix.advertising.banner.base.AdManager
import be.pellatix.advertising.banner.base.AdResponse
import be.pellatix.advertising.banner.base.AdResponseListener
import be.pellatix.advertising.banner.base.performance.PerformanceTracker
import be.pellatix.advertising.banner.melsadex.model.MelsadexAdConfig

/**
 * One placement id is fixed per manager and reused for every load.
 */
class MelsadexAdvertisingManager(
    private val pid: Int,
    private val adPlacementFactory: AdPlacementFactory = AdPlacementFactory,
    private val performanceTracker: PerformanceTracker?,
    private val melsadexAdFactory: MelsadexAd.Factory = MelsadexAd
) : AdManager<MelsadexAdConfig, MelsadexAd>() {

    companion object Factory {
        fun create(
            melsadexPlacementId: Int,
            performanceTracker: PerformanceTracker?
        ) = MelsadexAdvertisingManager(pid = melsadexPlacementId, performanceTracker = performanceTracker)
    }

    override fun load(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        config: MelsadexAdConfig,
        listener: AdResponseListener,
        identifier: String?,
    ): MelsadexAd? {
        // Only OutOfMemoryError is caught and reported as LowMemoryError, returning null; any
        // other exception from the factories reaches the caller.
        return try {
            melsadexAdFactory.create(
                context = context,
                adRequestSettings = config.toAdRequestSettings,
                adPlacementSettings =
                    adPlacementFactory.create(
                        context = context,
                        pid = pid,
                        adPlacementSettings = config.toAdPlacementSettings
                    ),
                lifecycle = lifecycleOwner.lifecycle,
                listener = listener,
                performanceTracker = performanceTracker,
                identifier = identifier,
            )
        } catch (error: OutOfMemoryError) {
            // The listener hears of the failure here, so callers must not report null again.
            listener.onAdResponse(AdResponse.Failure.LowMemoryError)
            null
        }
    }
}
