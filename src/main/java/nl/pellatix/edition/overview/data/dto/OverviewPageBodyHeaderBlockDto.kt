package nl.pellatix.edition.overview.data.dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * The JSON field "blockType" picks the subclass; other fields of the chosen subclass are read from
 * the same object.
 */
@Serializable
@JsonClassDiscriminator("blockType")
@OptIn(ExperimentalSerializationApi::class)
sealed class OverviewPageBodyHeaderBlockDto {

    /**
     * This value must match the server's "blockType" exactly.
     */
    @SerialName("SWIMLANE_BLOCK")
    @Serializable
    data class SwimlaneBlockDto(
        val title: String?,
        val contentItems: List<OverviewPageContentItemDto>,
    ) : OverviewPageBodyHeaderBlockDto()

    @Serializable
    data object UnknownDto : OverviewPageBodyHeaderBlockDto()
}
