package nl.pellatix.edition.feature.component.model.teasers

import nl.pellatix.edition.teasers.domain.model.teasers.TeaserDestination
import nl.pellatix.edition.teasers.domain.model.teasers.TeaserReadHistory
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserImage
import nl.pellatix.edition.teasers.domain.model.teasers.single.Teaser

/**
 * View data for a balcony teaser. Equality covers every constructor property, private ones
 * included, so two instances are equal only when all nine values match.
 */
class BalconyTeaserViewData(
    val title: String?,
    private val label: String?,
    private val subLabel: String?,
    val image: TeaserImage?,
    private val contentType: Teaser.ContentType,
    private val publishedAt: String?,
    override val readHistory: TeaserReadHistory,
    override val teaserDestination: TeaserDestination,
    override val trackingViewData: TeaserTrackingViewData?,
) : TeaserViewData() {
    /**
     * Private fields are compared too; dropping one here would let teasers that render differently
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BalconyTeaserViewData) return false

        if (title != other.title) return false
        if (label != other.label) return false
        if (subLabel != other.subLabel) return false
        if (image != other.image) return false
        if (contentType != other.contentType) return false
        if (publishedAt != other.publishedAt) return false
        if (readHistory != other.readHistory) return false
        if (teaserDestination != other.teaserDestination) return false
        if (trackingViewData != other.trackingViewData) return false

        return true
    }

    /**
     * Must use exactly the fields equals compares, or equal instances could hash apart. Null
     * fields contribute 0; each step multiplies by 31, so field order changes the result.
     */
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (subLabel?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + contentType.hashCode()
        result = 31 * result + (publishedAt?.hashCode() ?: 0)
        result = 31 * result + readHistory.hashCode()
        result = 31 * result + teaserDestination.hashCode()
        result = 31 * result + (trackingViewData?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints private fields as well, so logs show every value that equality depends on.
     */
    override fun toString(): String =
        "BalconyTeaserViewData(title=$title, label=$label, subLabel=$subLabel, image=$image, " +
            "contentType=$contentType, publishedAt=$publishedAt, readHistory=$readHistory, " +
            "teaserDestination=$teaserDestination, trackingViewData=$trackingViewData)"
}
