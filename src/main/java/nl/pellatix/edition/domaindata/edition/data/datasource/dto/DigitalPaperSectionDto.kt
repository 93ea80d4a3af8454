package nl.pellatix.edition.domaindata.edition.data.datasource.dto

import nl.pellatix.edition.teasers.data.remote.tiles.TileDto

/**
 * A titled section grouping teaser tiles; the tiles list may be empty.
 */
data class DigitalPaperSectionDto(
    val title: String,
    val tiles: List<TileDto>,
)
