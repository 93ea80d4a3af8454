/*
 * A FrameLayout that requests an in-read ad as soon as it is constructed. It hands the placement a
 * MelsadexListener built with this view as the container. The Factory interface, with the
 * companion as its default implementation, lets callers create the view through an interface they
 * can replace.
 */
package be.pellatix.advertising.banner.melsadex

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import be.pellatix.advertising.banner.base.AdResponseListener
import be.pellatix.advertising.banner.base.performance.PerformanceTracker
import tv.melsadex.sdk.AdRequestSettings
import tv.melsadex.sdk.InReadAdPlacement

/**
 * Container for a Melsadex in-read ad: requests the ad on creation, and the listener adds the ad
 * to this container when it arrives.
 */
@SuppressLint("ViewConstructor")
class MelsadexAd(
    context: Context,
    adRequestSettings: AdRequestSettings,
    adPlacementSettings: InReadAdPlacement,
    lifecycle: Lifecycle,
    listener: AdResponseListener,
    performanceTracker: PerformanceTracker?,
    identifier: String?,
) : FrameLayout(context) {

    init {
        contentDescription = "MelsadexAd"
        // The request starts during construction, so creating the view is enough to load an ad,
        // and every construction sends a new request.
        adPlacementSettings.requestAd(
            adRequestSettings,
            MelsadexListener.create(listener, performanceTracker, identifier, lifecycle, this)
        )
    }

    interface Factory {
        fun create(
            context: Context,
            adRequestSettings: AdRequestSettings,
            adPlacementSettings: InReadAdPlacement,
            lifecycle: Lifecycle,
            listener: AdResponseListener,
            performanceTracker: PerformanceTracker?,
            identifier: String?,
        ): MelsadexAd
    }

    /**
     * The companion implements Factory, so MelsadexAd itself can be passed as the default factory.
     */
    companion object : Factory {
        override fun create(
            context: Context,
            adRequestSettings: AdRequestSettings,
            adPlacementSettings: InReadAdPlacement,
            lifecycle: Lifecycle,
            listener: AdResponseListener,
            performanceTracker: PerformanceTracker?,
            identifier: String?,
        ): MelsadexAd = MelsadexAd(context, adRequestSettings, adPlacementSettings, lifecycle, listener, performanceTracker, identifier)
    }
}
