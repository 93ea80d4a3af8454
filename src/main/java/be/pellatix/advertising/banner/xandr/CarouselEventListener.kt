package be.pellatix.advertising.banner.xandr

import be.pellatix.advertising.banner.base.tracking.TrackingEventsManager
import be.pellatix.advertising.banner.xandr.model.NativeAdResponseModel

/**
 * Told when a carousel slide of a native ad is clicked or shown.
 */
interface CarouselEventListener {

    fun onSlideClick(index: Int)

    fun onSlideImpression(index: Int)

    interface Factory {
        fun create(
            nativeAdResponseModel: NativeAdResponseModel,
            trackingEventsManager: TrackingEventsManager?
        ): CarouselEventListener
    }
}
