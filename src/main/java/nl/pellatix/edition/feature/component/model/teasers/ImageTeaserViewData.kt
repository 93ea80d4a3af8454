package nl.pellatix.edition.feature.component.model.teasers

import nl.pellatix.edition.teasers.domain.model.teasers.TeaserDestination
import nl.pellatix.edition.teasers.domain.model.teasers.TeaserReadHistory
import nl.pellatix.edition.teasers.domain.model.teasers.extra.ImageTeaserText
import nl.pellatix.edition.teasers.domain.model.teasers.single.Teaser
import nl.pellatix.edition.ui.components.label.premium.PremiumLabelViewData

/**
 * Always passes a null styling to the base class, so styling is never part of this teaser's state.
 */
class ImageTeaserViewData(
    val imageUrls: Map<String, String>?,
    val text: ImageTeaserText?,
    val premiumLabelViewData: PremiumLabelViewData,
    private val contentType: Teaser.ContentType,
    private val publishedAt: String?,
    override val readHistory: TeaserReadHistory,
    override val teaserDestination: TeaserDestination,
    override val trackingViewData: TeaserTrackingViewData?
) : TeaserViewData() {

    /**
     * Private contentType and publishedAt still count, so two teasers that differ only in publish
     * time are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageTeaserViewData) return false

        // Map equality ignores entry order: two maps holding the same key to URL pairs compare
        // equal.
        if (imageUrls != other.imageUrls) return false
        if (text != other.text) return false
        if (premiumLabelViewData != other.premiumLabelViewData) return false
        if (contentType != other.contentType) return false
        if (publishedAt != other.publishedAt) return false
        if (readHistory != other.readHistory) return false
        if (teaserDestination != other.teaserDestination) return false
        if (trackingViewData != other.trackingViewData) return false

        return true
    }

    /**
     * Must use the same fields as equals so that equal objects share a hash; a field added to one
     * and not the other breaks hashed collections.
     */
    override fun hashCode(): Int {
        // A null map hashes to 0 through Kotlin's nullable hashCode, matching the explicit null
        // handling on the lines below.
        var result = imageUrls.hashCode()
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + premiumLabelViewData.hashCode()
        result = 31 * result + contentType.hashCode()
        result = 31 * result + (publishedAt?.hashCode() ?: 0)
        result = 31 * result + readHistory.hashCode()
        result = 31 * result + teaserDestination.hashCode()
        result = 31 * result + (trackingViewData?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ImageTeaserViewData(" +
            "imageUrls=$imageUrls, " +
            "text=$text, " +
            "premiumLabelViewData=$premiumLabelViewData, " +
            "contentType=$contentType, " +
            "publishedAt=$publishedAt, " +
            "readHistory=$readHistory, " +
            "teaserDestination=$teaserDestination, " +
            "trackingViewData=$trackingViewData)"
    }
}
