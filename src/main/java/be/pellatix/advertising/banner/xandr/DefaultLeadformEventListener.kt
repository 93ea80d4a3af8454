/*
 * Reports leadform impressions and clicks as tracking events. setup must be called first to store
 * the form count, auction id and product name. Until then, events carry 0 and empty strings. The
 * page number is read from the shared LeadformState at the moment each event is sent, so it
 * follows the page the user is on.
 */
package be.pellatix.advertising.banner.xandr

import be.pellatix.advertising.banner.base.tracking.AdvertisingTrackingEvent
import be.pellatix.advertising.banner.base.tracking.TrackingEventsManager
import be.pellatix.advertising.banner.leadform.LeadformState

/**
 * Sends leadform impressions and clicks as tracking events for the page the form is on.
 */
class DefaultLeadformEventListener(
    private val leadformState: LeadformState,
    private val trackingEventsManager: TrackingEventsManager?
) : LeadformEventListener {

    private var formCount = 0
    private var auctionId = ""
    private var productName = ""

    override fun setup(formCount: Int, auctionId: String, productName: String) {
        this.formCount = formCount
        this.auctionId = auctionId
        this.productName = productName
    }

    override fun onLeadformImpression() {
        trackingEventsManager?.track(
            AdvertisingTrackingEvent.LeadformImpression(leadformState.currentPage.intValue, formCount, auctionId, productName)
        )
    }

    /**
     * The interaction type goes into the event as its value, after the cta text the user pressed.
     */
    override fun onLeadformClick(ctaText: String, interactionType: LeadformClickInteractionTypes) {
        trackingEventsManager?.track(
            AdvertisingTrackingEvent.LeadformClick(
                leadformState.currentPage.intValue, formCount, auctionId, productName, ctaText, interactionType.value
            )
        )
    }

    companion object Factory : LeadformEventListener.Factory {
        override fun create(leadformState: LeadformState, trackingEventsManager: TrackingEventsManager?): LeadformEventListener =
            DefaultLeadformEventListener(leadformState, trackingEventsManager)
    }
}
