package nl.pellatix.edition.feature.edition.digitalpaper.mapper

import javax.inject.Inject

import nl.pellatix.edition.feature.component.mappers.TeaserViewDataMapper
import nl.pellatix.edition.feature.edition.digitalpaper.model.DigitalPaperTeaserTileViewData
import nl.pellatix.edition.feature.edition.digitalpaper.model.DigitalPaperTileViewData
import nl.pellatix.edition.feature.edition.digitalpaper.model.UnsupportedDigitalPaperTileViewData
import nl.pellatix.edition.teasers.domain.model.tiles.TeaserTile
import nl.pellatix.edition.teasers.domain.model.tiles.Tile

internal class DigitalPaperTileViewDataMapper @Inject constructor(
    private val teaserViewDataMapper: TeaserViewDataMapper
) {

    /**
     * Currently the digital paper tile only supports the teaser tile
     */
    fun invoke(tile: Tile): DigitalPaperTileViewData {
        // Every tile that is not a TeaserTile maps to the same placeholder object, so the list
        // keeps its length and positions.
        return when (tile) {
            is TeaserTile -> tile.toViewData()
            else -> UnsupportedDigitalPaperTileViewData
        }
    }

    /**
     * The teaser itself is turned into view data by the shared teaser mapper.
     */
    private fun TeaserTile.toViewData() = DigitalPaperTeaserTileViewData(
        teaser = teaserViewDataMapper(teaser)
    )
}
