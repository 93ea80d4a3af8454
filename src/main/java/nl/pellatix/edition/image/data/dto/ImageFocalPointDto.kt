package nl.pellatix.edition.image.data.dto

import kotlinx.serialization.Serializable

/**
 * Fields are private, so they still deserialize but nothing outside this class can read them.
 */
@Serializable
data class ImageFocalPointDto(
    private val x: Int,
    private val y: Int,
)
