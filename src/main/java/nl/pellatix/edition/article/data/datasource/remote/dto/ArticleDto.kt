package nl.pellatix.edition.article.data.datasource.remote.dto

import kotlinx.serialization.Serializable

/**
 * Fields with defaults may be absent from the payload; fields without them (body, header,
 * publication, url and others) must be present or decoding throws.
 */
@Serializable
internal data class ArticleDto(
    val advertisementConfigJson: String? = null,
    val body: List<BlockDto>,
    val hasLiveBlog: Boolean,
    val header: HeaderDto,
    val information: InformationDto? = null,
    val publication: PublicationDto,
    val sharingDetails: SharingDetailsDto? = null,
    val styleVariant: String,
    val taxonomy: TaxonomyDto? = null,
    val url: String,
    val textToSpeech: TextToSpeechDto? = null
)
