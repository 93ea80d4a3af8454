package nl.pellatix.edition.article.data.datasource.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * The JSON "actionType" field picks the subclass, so an unknown type fails to decode.
 */
@Serializable
@JsonClassDiscriminator(discriminator = "actionType")
internal sealed class ActionDto {
    /**
     * Decoded when actionType is "URL".
     */
    @Serializable
    @SerialName("URL")
    data class UrlActionDto(
        val label: String,
        val url: String,
    ) : ActionDto()
}
