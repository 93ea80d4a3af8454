package nl.pellatix.edition.teasers.domain.model.teasers.single

import nl.pellatix.edition.teasers.domain.model.teasers.TeaserDestination
import nl.pellatix.edition.teasers.domain.model.teasers.TeaserReadHistory
import nl.pellatix.edition.teasers.domain.model.teasers.element.AbstractTeaserElement
import nl.pellatix.edition.teasers.domain.model.teasers.extra.TeaserTextPosition
import nl.pellatix.edition.teasers.domain.model.tracking.TrackingData

/**
 * Same fields as BasicTeaser, kept as its own type so callers can tell the two apart; equal field
 * values across the two types still compare unequal.
 */
public class ColumnTeaser(
    public val backgroundColor: String?,
    public val content: List<AbstractTeaserElement>?,
    public val heavyRuler: Boolean,
    public val imagePosition: String?,
    public val paidContent: Boolean,
    public val textAlignment: String?,
    public val textPosition: TeaserTextPosition?,
    public override val contentType: Teaser.ContentType,
    public override val hasBackgroundColor: Boolean,
    public override val publishedAt: String?,
    public override val readHistory: TeaserReadHistory,
    public override val teaserDestination: TeaserDestination,
    public override val trackingData: TrackingData?,
) : Teaser() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColumnTeaser) return false

        if (backgroundColor != other.backgroundColor) return false
        // Order-sensitive list comparison; a null content list is not equal to an empty one,
        // though a null list hashes to 0 and an empty list to 1.
        if (content != other.content) return false
        if (heavyRuler != other.heavyRuler) return false
        if (imagePosition != other.imagePosition) return false
        if (paidContent != other.paidContent) return false
        if (textAlignment != other.textAlignment) return false
        if (textPosition != other.textPosition) return false
        if (contentType != other.contentType) return false
        // The flag and the color string are independent, so both must match for equality.
        if (hasBackgroundColor != other.hasBackgroundColor) return false
        if (publishedAt != other.publishedAt) return false
        if (readHistory != other.readHistory) return false
        if (teaserDestination != other.teaserDestination) return false
        if (trackingData != other.trackingData) return false

        return true
    }

    /**
     * Must stay aligned with equals: every compared property folds in here, with 0 for nulls, so
     * equal teasers always share a hash.
     */
    override fun hashCode(): Int {
        var result = backgroundColor?.hashCode() ?: 0
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + heavyRuler.hashCode()
        result = 31 * result + (imagePosition?.hashCode() ?: 0)
        result = 31 * result + paidContent.hashCode()
        result = 31 * result + (textAlignment?.hashCode() ?: 0)
        result = 31 * result + (textPosition?.hashCode() ?: 0)
        result = 31 * result + contentType.hashCode()
        result = 31 * result + hasBackgroundColor.hashCode()
        result = 31 * result + (publishedAt?.hashCode() ?: 0)
        result = 31 * result + readHistory.hashCode()
        result = 31 * result + teaserDestination.hashCode()
        result = 31 * result + (trackingData?.hashCode() ?: 0)
        return result
    }

    /**
     * Output includes the full content list, so its length grows with the number of elements.
     */
    override fun toString(): String {
        return "ColumnTeaser(backgroundColor=$backgroundColor, content=$content, heavyRuler=$heavyRuler, imagePosition=$imagePosition, paidContent=$paidContent, textAlignment=$textAlignment, textPosition=$textPosition, contentType=$contentType, hasBackgroundColor=$hasBackgroundColor, publishedAt=$publishedAt, readHistory=$readHistory, teaserDestination=$teaserDestination, trackingData=$trackingData)"
    }
}
