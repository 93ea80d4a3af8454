/*
 * Turns carousel slide clicks and impressions into tracking events. Each event carries the slide
 * index, the total slide count, the ad's auction id and that slide's body text. Nothing is sent
 * when no tracking manager was given, because every call goes through a null-safe track.
 */
package be.pellatix.advertising.banner.xandr

import be.pellatix.advertising.banner.base.tracking.AdvertisingTrackingEvent
import be.pellatix.advertising.banner.base.tracking.TrackingEventsManager
import be.pellatix.advertising.banner.xandr.model.NativeAdResponseModel

/**
 * Sends carousel slide clicks and impressions as tracking events; the slide's body is the ad text.
 */
class DefaultCarouselEventListener(
    private val nativeAdResponseModel: NativeAdResponseModel,
    private val trackingEventsManager: TrackingEventsManager?
) : CarouselEventListener {

    override fun onSlideClick(index: Int) {
        trackingEventsManager?.track(
            AdvertisingTrackingEvent.AdCarouselSlideClick(index, slideCount(), nativeAdResponseModel.auctionId, adText(index))
        )
    }

    override fun onSlideImpression(index: Int) {
        trackingEventsManager?.track(
            AdvertisingTrackingEvent.AdCarouselSlideImpression(index, slideCount(), nativeAdResponseModel.auctionId, adText(index))
        )
    }

    /**
     * The count is read from the current sub items on each event.
     */
    private fun slideCount() = nativeAdResponseModel.subItems.size

    /**
     * An index past the last sub item, or a slide without a body, gives empty text instead of
     * throwing; for example, index 3 on a three-slide ad reports no text.
     */
    private fun adText(index: Int) = nativeAdResponseModel.subItems.getOrNull(index)?.body.orEmpty()

    companion object Factory : CarouselEventListener.Factory {
        override fun create(
            nativeAdResponseModel: NativeAdResponseModel,
            trackingEventsManager: TrackingEventsManager?
        ): CarouselEventListener = DefaultCarouselEventListener(nativeAdResponseModel, trackingEventsManager)
    }
}
