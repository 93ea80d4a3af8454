package nl.pellatix.edition.domaindata.legacy.edition.data.datasource.remote.dto

import kotlinx.serialization.Serializable
import nl.pellatix.edition.teasers.data.remote.tiles.TileDto

/**
 * Neither field has a default, so decoding fails when either key is missing.
 */
@Serializable
data class EditionSectionDto(
    val title: String,
    val tiles: List<TileDto>
)
