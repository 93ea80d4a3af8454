package nl.pellatix.edition.teasers.domain.model.teasers.single

import nl.pellatix.edition.teasers.domain.model.teasers.TeaserDestination
import nl.pellatix.edition.teasers.domain.model.teasers.TeaserReadHistory
import nl.pellatix.edition.teasers.domain.model.teasers.element.AbstractTeaserElement
import nl.pellatix.edition.teasers.domain.model.teasers.extra.TeaserTextPosition
import nl.pellatix.edition.teasers.domain.model.tracking.TrackingData

/**
 * Field-for-field the same shape as ColumnTeaser, but the two never compare equal because equals
 * checks the concrete type.
 */
public class BasicTeaser(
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
        if (other !is BasicTeaser) return false

        if (backgroundColor != other.backgroundColor) return false
        // List equality is element-wise and order-sensitive, so the same elements in another order
        // make teasers unequal; a null list and an empty list also differ.
        if (content != other.content) return false
        if (heavyRuler != other.heavyRuler) return false
        if (imagePosition != other.imagePosition) return false
        if (paidContent != other.paidContent) return false
        if (textAlignment != other.textAlignment) return false
        if (textPosition != other.textPosition) return false
        if (contentType != other.contentType) return false
        // hasBackgroundColor is compared separately from backgroundColor, so a teaser with a color
        // string but the flag false differs from one with the flag true.
        if (hasBackgroundColor != other.hasBackgroundColor) return false
        if (publishedAt != other.publishedAt) return false
        if (readHistory != other.readHistory) return false
        if (teaserDestination != other.teaserDestination) return false
        if (trackingData != other.trackingData) return false

        return true
    }

    /**
     * Standard 31-multiplier fold; Int arithmetic wraps on overflow, which is fine for hashing.
     * Keep the field set in step with equals when adding properties.
     */
    override fun hashCode(): Int {
        var result = backgroundColor?.hashCode() ?: 0
        // List hashCode is derived from each element's hashCode, so elements must keep equals and
        // hashCode consistent for this to hold.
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

    override fun toString(): String {
        return "BasicTeaser(backgroundColor=$backgroundColor, content=$content, heavyRuler=$heavyRuler, imagePosition=$imagePosition, paidContent=$paidContent, textAlignment=$textAlignment, textPosition=$textPosition, contentType=$contentType, hasBackgroundColor=$hasBackgroundColor, publishedAt=$publishedAt, readHistory=$readHistory, teaserDestination=$teaserDestination, trackingData=$trackingData)"
    }
}
