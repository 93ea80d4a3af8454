package nl.pellatix.edition.image.data.dto

import kotlinx.serialization.Serializable

/**
 * Only imageId and seoSlug are required; omitted optional fields decode as null.
 */
@Serializable
data class ImageDto(
    val imageId: Int,
    val seoSlug: String,
    val alt: String? = null,
    val caption: String? = null,
    val credits: String? = null,
    val focalPoint: ImageFocalPointDto? = null,
    val mobile: ImageMobileConfigDto? = null,
    val originalDimensions: ImageDimensionsDto? = null,
)
