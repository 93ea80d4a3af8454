package nl.pellatix.edition.feature.legacy.edition.mappers

import javax.inject.Inject
import nl.pellatix.edition.feature.component.mappers.TeaserViewDataMapper
import nl.pellatix.edition.feature.legacy.edition.model.EditionTeaserTileViewData
import nl.pellatix.edition.feature.legacy.edition.model.EditionTileViewData
import nl.pellatix.edition.feature.legacy.edition.model.UnsupportedEditionTileViewData
import nl.pellatix.edition.teasers.domain.model.tiles.TeaserTile
import nl.pellatix.edition.teasers.domain.model.tiles.Tile

/**
 * Converts domain tiles into tiles the edition page can render.
 */
internal class EditionTileViewDataMapper @Inject constructor(
    private val teaserViewDataMapper: TeaserViewDataMapper,
) {

    /**
     * Only teaser tiles are supported. Every other tile kind becomes the shared Unsupported
     * placeholder rather than failing, so the section keeps its tile count and order.
     */
    operator fun invoke(
        tile: Tile,
    ): EditionTileViewData = when (tile) {
        is TeaserTile -> tile.toViewData()
        else -> UnsupportedEditionTileViewData
    }

    private fun TeaserTile.toViewData(): EditionTeaserTileViewData = EditionTeaserTileViewData(
        teaser = teaserViewDataMapper(teaser),
    )
}
