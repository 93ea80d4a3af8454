/*
 * The inner part of an image block: one required image.
 */
package nl.pellatix.edition.article.data.datasource.remote.dto

import kotlinx.serialization.Serializable
import nl.pellatix.edition.image.data.dto.ImageDto

@Serializable
internal data class ImageBlockInnerDto(
    val image: ImageDto,
)
