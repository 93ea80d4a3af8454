package nl.pellatix.edition.domain.data.classic.paper.data.datasource.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param id: The id of the article the hitboxes belong to.
 * @param hitBoxes: The clickable areas related to the article.
 */
@Serializable
internal data class HitBoxLayerDto(
    @SerialName("fallbackArticleId") val id: String,
    @SerialName("boxes") val hitBoxes: List<HitBoxDto>
)
