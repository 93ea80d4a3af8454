package nl.pellatix.edition.teasers.data.remote.tiles

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Data Transfer Object (DTO) for a Push Box Tile, which contains a [PushBoxDto] and extends [TileDto].
 *
 * @property pushCategoryBox The [PushBoxDto] associated with this Push Box Tile.
 */
@Serializable
@Keep
@SerialName("pushCategoryBox")
@JsonClassDiscriminator("type")
internal data class PushBoxTileDto(
    val pushCategoryBox: PushBoxDto,
) : TileDto()
