package nl.pellatix.edition.image.data.dto

import kotlinx.serialization.Serializable

/**
 * Both fields lack defaults, so decoding fails when either is absent.
 */
@Serializable
data class ImageDimensionsDto(
    val width: Int,
    val height: Int,
)
