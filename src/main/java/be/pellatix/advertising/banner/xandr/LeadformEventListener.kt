package be.pellatix.advertising.banner.xandr

import be.pellatix.advertising.banner.base.tracking.TrackingEventsManager
import be.pellatix.advertising.banner.leadform.LeadformState

/**
 * Told when a leadform page is shown or one of its buttons is used.
 */
interface LeadformEventListener {

    /**
     * Sets the page count, auction id and product name that later events report.
     */
    fun setup(formCount: Int, auctionId: String, productName: String)

    fun onLeadformImpression()

    fun onLeadformClick(ctaText: String, interactionType: LeadformClickInteractionTypes)

    interface Factory {
        fun create(leadformState: LeadformState, trackingEventsManager: TrackingEventsManager?): LeadformEventListener
    }
}
