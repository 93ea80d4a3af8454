package nl.pellatix.edition.teasers.domain.model.sections

import nl.pellatix.edition.teasers.domain.model.tiles.Tile
import nl.pellatix.edition.teasers.domain.model.tracking.TrackingData

class Section(
    val id: String,
    val name: String?,
    val subtitle: String?,
    val fontStyle: String?,
    val seoKey: String?,
    val tiles: List<Tile>?,
    val subSections: List<Section>?,
    val hasMoreTeasers: Boolean,
    val lastTeaserNumber: Int,
    val sectionType: SectionType,
    val hideHeader: Boolean,
    private val index: Int,
    val trackingData: TrackingData,
) {
    /**
     * Equality compares every constructor property, including the private index. Two sections with
     * identical content at different positions are therefore unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Section) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (subtitle != other.subtitle) return false
        if (fontStyle != other.fontStyle) return false
        if (seoKey != other.seoKey) return false
        if (tiles != other.tiles) return false
        if (subSections != other.subSections) return false
        if (hasMoreTeasers != other.hasMoreTeasers) return false
        if (lastTeaserNumber != other.lastTeaserNumber) return false
        if (sectionType != other.sectionType) return false
        if (hideHeader != other.hideHeader) return false
        if (index != other.index) return false
        if (trackingData != other.trackingData) return false

        return true
    }

    /**
     * Must use the same properties as equals so equal sections hash equally. Nullable properties
     * contribute 0 when null.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (fontStyle?.hashCode() ?: 0)
        result = 31 * result + (seoKey?.hashCode() ?: 0)
        result = 31 * result + (tiles?.hashCode() ?: 0)
        result = 31 * result + (subSections?.hashCode() ?: 0)
        result = 31 * result + hasMoreTeasers.hashCode()
        result = 31 * result + lastTeaserNumber.hashCode()
        result = 31 * result + sectionType.hashCode()
        result = 31 * result + hideHeader.hashCode()
        result = 31 * result + index.hashCode()
        result = 31 * result + trackingData.hashCode()
        return result
    }

    /**
     * The private index is included so sections that differ only in position remain
     * distinguishable in logs.
     */
    override fun toString(): String {
        return "Section(id=$id, name=$name, subtitle=$subtitle, fontStyle=$fontStyle, seoKey=$seoKey, " +
            "tiles=$tiles, subSections=$subSections, hasMoreTeasers=$hasMoreTeasers, " +
            "lastTeaserNumber=$lastTeaserNumber, sectionType=$sectionType, hideHeader=$hideHeader, " +
            "index=$index, trackingData=$trackingData)"
    }
}
