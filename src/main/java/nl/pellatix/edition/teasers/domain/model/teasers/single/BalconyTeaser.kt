package nl.pellatix.edition.teasers.domain.model.teasers.single

import nl.pellatix.edition.teasers.domain.model.teasers.TeaserDestination
import nl.pellatix.edition.teasers.domain.model.teasers.TeaserReadHistory
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserImage
import nl.pellatix.edition.teasers.domain.model.tracking.TrackingData

/**
 * Immutable teaser value; equality covers all nine constructor properties, so two teasers with the
 * same title but different tracking data or read history are not equal.
 */
public class BalconyTeaser(
    public val title: String?,
    public val label: String?,
    public val subLabel: String?,
    public val image: TeaserImage?,
    public override val contentType: Teaser.ContentType,
    public override val publishedAt: String?,
    public override val readHistory: TeaserReadHistory,
    public override val teaserDestination: TeaserDestination,
    public override val trackingData: TrackingData?,
) : Teaser() {

    /**
     * The `is` check lets a subclass instance compare equal to a BalconyTeaser, but not the
     * reverse if the subclass overrides equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BalconyTeaser) return false

        if (title != other.title) return false
        if (label != other.label) return false
        if (subLabel != other.subLabel) return false
        if (image != other.image) return false
        if (contentType != other.contentType) return false
        if (publishedAt != other.publishedAt) return false
        if (readHistory != other.readHistory) return false
        if (teaserDestination != other.teaserDestination) return false
        if (trackingData != other.trackingData) return false

        return true
    }

    /**
     * Must use exactly the fields equals compares; a null property adds 0, so title null and label
     * null both contribute nothing to the sum.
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
        result = 31 * result + (trackingData?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every property, including tracking data and read history, so logs of this string
     * carry all of them.
     */
    override fun toString(): String {
        return "BalconyTeaser(title=$title, label=$label, subLabel=$subLabel, image=$image, contentType=$contentType, publishedAt=$publishedAt, readHistory=$readHistory, teaserDestination=$teaserDestination, trackingData=$trackingData)"
    }
}
