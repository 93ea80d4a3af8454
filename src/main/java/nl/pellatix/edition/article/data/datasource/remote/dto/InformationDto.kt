package nl.pellatix.edition.article.data.datasource.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import nl.pellatix.edition.image.data.dto.ImageDto

/**
 * Polymorphic JSON: the "informationType" field picks the subclass, so an unknown value fails
 * decoding unless the Json instance is configured to tolerate it.
 */
@Serializable
@JsonClassDiscriminator("informationType")
internal sealed class InformationDto {
    @Serializable
    @SerialName("DISCLAIMER")
    internal data class DisclaimerInformationDto(val description: String) : InformationDto()

    /**
     * Only description and title are required; image and action default to null when absent.
     */
    @Serializable
    @SerialName("HIGHLIGHT")
    internal data class HighlightInformationDto(
        val description: String,
        val title: String,
        val image: ImageDto? = null,
        val action: ActionDto? = null,
    ) : InformationDto()
}
