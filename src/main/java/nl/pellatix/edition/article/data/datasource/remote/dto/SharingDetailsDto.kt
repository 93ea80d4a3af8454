package nl.pellatix.edition.article.data.datasource.remote.dto

import kotlinx.serialization.Serializable
import nl.pellatix.edition.image.data.dto.ImageDto

/**
 * Decoding fails without shareableTitle; a missing shareableImage decodes as null.
 */
@Serializable
internal data class SharingDetailsDto(
   val shareableTitle: String,
   val shareableImage: ImageDto? = null
)
