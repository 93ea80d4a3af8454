package nl.pellatix.edition.feature.legacy.edition.mappers

import javax.inject.Inject
import nl.pellatix.edition.domaindata.legacy.edition.domain.model.EditionSection
import nl.pellatix.edition.feature.component.model.teasers.toTrackingViewData
import nl.pellatix.edition.feature.legacy.edition.model.EditionSectionViewData

/**
 * Maps one domain section to view data, converting each tile in order and the section's tracking
 * data.
 */
internal class EditionSectionViewDataMapper @Inject constructor(
    private val editionTileViewDataMapper: EditionTileViewDataMapper,
) {
    operator fun invoke(section: EditionSection): EditionSectionViewData = EditionSectionViewData(
        title = section.title,
        tiles = section.tiles.map { editionTileViewDataMapper(it) },
        trackingViewData = section.trackingData.toTrackingViewData(),
    )
}
