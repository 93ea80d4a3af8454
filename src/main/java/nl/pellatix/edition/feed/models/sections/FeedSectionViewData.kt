package nl.pellatix.edition.feed.models.sections

import nl.pellatix.edition.feature.component.model.teasers.TeaserTrackingViewData
import nl.pellatix.edition.feed.models.tiles.FeedTileViewData
import nl.pellatix.edition.teasers.domain.model.sections.SectionType

/**
 * Data class, so equality and copy cover every field, including the private seoKey and subSections
 * that no shown code reads. Tiles and subSections may be null.
 */
data class FeedSectionViewData(
    val id: String,
    val name: String?,
    val subtitle: String?,
    val fontStyle: String?,
    private val seoKey: String?,
    val tiles: List<FeedTileViewData>?,
    private val subSections: List<FeedSectionViewData>?,
    val hasMoreTeasers: Boolean,
    val lastTeaserNumber: Int,
    val sectionType: SectionType,
    val hideHeader: Boolean,
    val trackingViewData: TeaserTrackingViewData,
)
