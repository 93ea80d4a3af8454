package nl.pellatix.edition.feature.component.model.teasers

import nl.pellatix.edition.feature.component.model.TeaserContentViewData
import nl.pellatix.edition.teasers.domain.model.teasers.TeaserDestination
import nl.pellatix.edition.teasers.domain.model.teasers.TeaserReadHistory
import nl.pellatix.edition.teasers.domain.model.teasers.single.Teaser

/**
 * View data for a basic teaser. Equality and hashing cover all eleven constructor properties,
 * including the private publishedAt.
 */
class BasicTeaserViewData(
    val content: List<TeaserContentViewData>?,
    val decoration: Decoration,
    val overlayIcon: OverlayIcon,
    private val publishedAt: String?,
    val contentType: Teaser.ContentType,
    val teaserBorder: TeaserBorder,
    val labelPadding: LabelPadding,
    val hasBackgroundColor: Boolean,
    override val readHistory: TeaserReadHistory,
    override val teaserDestination: TeaserDestination,
    override val trackingViewData: TeaserTrackingViewData?,
) : TeaserViewData() {
    /**
     * Compares every property, private publishedAt included; a teaser whose publish time changes
     * is therefore not equal to the old one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BasicTeaserViewData) return false

        // A null content list equals only another null list; an empty list is a different value.
        if (content != other.content) return false
        if (decoration != other.decoration) return false
        if (overlayIcon != other.overlayIcon) return false
        if (publishedAt != other.publishedAt) return false
        if (contentType != other.contentType) return false
        if (teaserBorder != other.teaserBorder) return false
        if (labelPadding != other.labelPadding) return false
        if (hasBackgroundColor != other.hasBackgroundColor) return false
        if (readHistory != other.readHistory) return false
        if (teaserDestination != other.teaserDestination) return false
        if (trackingViewData != other.trackingViewData) return false

        return true
    }

    /**
     * Keep in step with equals: any field added there must be folded in here, in a fixed order.
     * Nullable content, publishedAt and trackingViewData count as 0 when null.
     */
    override fun hashCode(): Int {
        var result = content?.hashCode() ?: 0
        result = 31 * result + decoration.hashCode()
        result = 31 * result + overlayIcon.hashCode()
        result = 31 * result + (publishedAt?.hashCode() ?: 0)
        result = 31 * result + contentType.hashCode()
        result = 31 * result + teaserBorder.hashCode()
        result = 31 * result + labelPadding.hashCode()
        // Boolean hash codes differ for true and false, so hasBackgroundColor alone can separate
        // otherwise identical teasers.
        result = 31 * result + hasBackgroundColor.hashCode()
        result = 31 * result + readHistory.hashCode()
        result = 31 * result + teaserDestination.hashCode()
        result = 31 * result + (trackingViewData?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "BasicTeaserViewData(content=$content, decoration=$decoration, overlayIcon=$overlayIcon, " +
            "publishedAt=$publishedAt, contentType=$contentType, teaserBorder=$teaserBorder, " +
            "labelPadding=$labelPadding, hasBackgroundColor=$hasBackgroundColor, readHistory=$readHistory, " +
            "teaserDestination=$teaserDestination, trackingViewData=$trackingViewData)"
}
