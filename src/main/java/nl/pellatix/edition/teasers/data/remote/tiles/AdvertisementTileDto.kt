package nl.pellatix.edition.teasers.data.remote.tiles

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Deserialized as a TileDto subtype when the JSON "type" field equals "advertisement".
 */
@Keep
@Serializable
@SerialName("advertisement")
@JsonClassDiscriminator("type")
data class AdvertisementTileDto(
    val ad: AdDto,
) : TileDto()
