package nl.pellatix.edition.article.data.datasource.remote.dto

import kotlinx.serialization.Serializable

/**
 * Only modifiedDateTime and sourceBrand may be absent; any other missing field fails decoding of
 * the whole publication.
 */
@Serializable
internal data class PublicationDto(
    val publicationId: String,
    val brandId: String,
    val productId: String,
    val shortId: String,
    val displayPublicationDateTime: String,
    val modifiedDateTime: String? = null,
    val articleType: String,
    val isPremium: Boolean,
    val sourceBrand: SourceBrandDto? = null,
)
