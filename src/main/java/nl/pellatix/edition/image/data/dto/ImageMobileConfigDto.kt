package nl.pellatix.edition.image.data.dto

import kotlinx.serialization.Serializable

/**
 * Every field lacks a default, so decoding fails when any key is missing.
 */
@Serializable
data class ImageMobileConfigDto(
    val x: Float,
    val y: Float,
    val width: Float,
    val height: Float,
)
