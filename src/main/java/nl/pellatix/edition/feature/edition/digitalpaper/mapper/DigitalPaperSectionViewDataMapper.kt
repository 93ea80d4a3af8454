package nl.pellatix.edition.feature.edition.digitalpaper.mapper

import javax.inject.Inject

import nl.pellatix.edition.domaindata.edition.domain.model.DigitalPaperSection
import nl.pellatix.edition.feature.component.model.teasers.toTrackingViewData
import nl.pellatix.edition.feature.edition.digitalpaper.model.DigitalPaperSectionViewData

/**
 * Maps one section; tile order is kept, and an empty tile list yields an empty list, not an error.
 */
internal class DigitalPaperSectionViewDataMapper @Inject constructor(
    private val editionTileViewDataMapper: DigitalPaperTileViewDataMapper
) {
    /**
     * Each tile goes through the tile mapper, so tiles it cannot show come out as the unsupported
     * placeholder rather than being dropped.
     */
    operator fun invoke(section: DigitalPaperSection): DigitalPaperSectionViewData =
        DigitalPaperSectionViewData(
            title = section.title,
            tiles = section.tiles.map(editionTileViewDataMapper::invoke),
            trackingViewData = section.trackingData.toTrackingViewData()
        )
}
