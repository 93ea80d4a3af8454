package nl.pellatix.edition.teasers.data.remote.tiles

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import nl.pellatix.edition.teasers.data.remote.teasers.TeaserGroupDto

/**
 * Data Transfer Object (DTO) for a Teaser Group Tile, which contains a [TeaserGroupDto] and extends [TileDto].
 *
 * @property group The [TeaserGroupDto] associated with this Teaser Group Tile.
 */
@Serializable
@Keep
@SerialName("teaserGroup")
@JsonClassDiscriminator("type")
internal data class TeaserGroupTileDto(
    val group: TeaserGroupDto,
) : TileDto()
