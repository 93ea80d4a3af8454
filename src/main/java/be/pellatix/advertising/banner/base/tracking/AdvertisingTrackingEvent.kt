package be.pellatix.advertising.banner.base.tracking

import be.pellatix.advertising.banner.base.annotation.InDocumentation
import be.pellatix.advertising.banner.base.asIso8601String
import java.util.Date

/**
 * Defines the tracking events for certain ad formats.
 */
@InDocumentation
sealed class AdvertisingTrackingEvent {

    /**
     * Defines a tracking event the user is shown an advertisement & clicked by the user. Supported value:
     * ```
     * ad_interaction: slide-click
     * ad_product: seamless-carousel
     * ```
     */
    data class AdCarouselSlideClick(
        private val adSlideIndex: Int,
        private val adSlideCount: Int,
        private val adAuctionId: String,
        private val adText: String
    ) : AdvertisingTrackingEvent() {
        /**
         * Shares its name with LeadformClick; ad_product and ad_interaction tell the two apart.
         */
        override val name: String = "ad_click_native"

        private val adProduct = "seamless-carousel"
        private val adInteraction = "slide-click"

        override val parameters: Map<String, String> = mapOf(
            "ad_product" to adProduct,
            "ad_interaction" to adInteraction,
            "ad_slide_index" to (adSlideIndex + 1).toString(),
            "ad_slide_count" to adSlideCount.toString(),
            "ad_auction_id" to adAuctionId,
            "ad_text" to adText
        )
    }

    /**
     * Defines a tracking event the user is shown an advertisement by the user. Supported value:
     * ```
     * ad_interaction: slide-impression
     * ad_product: seamless-carousel
     * ```
     */
    data class AdCarouselSlideImpression(
        private val adSlideIndex: Int,
        private val adSlideCount: Int,
        private val adAuctionId: String,
        private val adText: String
    ) : AdvertisingTrackingEvent() {
        /**
         * Shares its name with LeadformImpression; ad_product and ad_interaction tell the two
         * apart.
         */
        override val name: String = "ad_view_native"

        private val adProduct = "seamless-carousel"
        private val adInteraction = "slide-impression"

        override val parameters: Map<String, String> = mapOf(
            "ad_product" to adProduct,
            "ad_interaction" to adInteraction,
            "ad_slide_index" to (adSlideIndex + 1).toString(),
            "ad_slide_count" to adSlideCount.toString(),
            "ad_auction_id" to adAuctionId,
            "ad_text" to adText
        )
    }

    /**
     * Tracking event for when the user interacted with the lead form.
     *
     * ```
     * ad_product: seamless-leadform
     * ```
     */
    data class LeadformClick(
        private val pageIndex: Int,
        private val pageCount: Int,
        private val adAuctionId: String,
        private val adTemplate: String,
        private val ctaText: String,
        private val adInteraction: String
    ) : AdvertisingTrackingEvent() {

        override val name: String = "ad_click_native"

        private val adProduct = "seamless-leadform"

        /**
         * Unlike the carousel events, ad_interaction comes from the caller, and the CTA text is
         * reported under the ad_text key.
         */
        override val parameters: Map<String, String> = mapOf(
            "ad_product" to adProduct,
            "ad_interaction" to adInteraction,
            "ad_template" to adTemplate,
            "ad_page_index" to (pageIndex + 1).toString(),
            "ad_page_count" to pageCount.toString(),
            "ad_auction_id" to adAuctionId,
            "ad_text" to ctaText,
            "ad_timestamp" to Date().asIso8601String
        )
    }

    /**
     * Tracking event for when a new leadform appeared.
     *
     * ```
     * ad_interaction: leadform-impression
     * ad_product: seamless-leadform
     * ```
     */
    data class LeadformImpression(
        private val pageIndex: Int,
        private val pageCount: Int,
        private val adAuctionId: String,
        private val adTemplate: String
    ) : AdvertisingTrackingEvent() {

        override val name: String = "ad_view_native"

        private val adProduct = "seamless-leadform"
        private val adInteraction = "leadform-impression"

        /**
         * Page index is reported 1-based: pageIndex 2 of 3 becomes ad_page_index "3".
         */
        override val parameters: Map<String, String> = mapOf(
            "ad_product" to adProduct,
            "ad_interaction" to adInteraction,
            "ad_template" to adTemplate,
            "ad_page_index" to (pageIndex + 1).toString(),
            "ad_page_count" to pageCount.toString(),
            "ad_auction_id" to adAuctionId,
            "ad_timestamp" to Date().asIso8601String
        )
    }

    /**
     * Name of the analytics event.
     */
    abstract val name: String

    /**
     * Defines any parameters specific to this event.
     */
    abstract val parameters: Map<String, String>
}
