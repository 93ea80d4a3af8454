package nl.pellatix.edition.teasers.data.remote.tiles

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.pellatix.edition.teasers.data.remote.teasers.TeaserDto

/**
 * Decoded when the JSON "type" field equals "teaser"; the "teaser" object is required, so a tile
 * without it fails to decode.
 */
@Serializable
@SerialName("teaser")
@Keep
data class TeaserTileDto(
    val teaser: TeaserDto
) : TileDto()
