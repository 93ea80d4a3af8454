package nl.pellatix.edition.image.data.dto

import kotlinx.serialization.Serializable

/** Defines the position for the text overlay, which can be top, middle, or bottom (vertically),
 *  and left, center or right (horizontally). */
@Serializable
data class ImageOverlayTextPositionDto(
    val horizontal: ImageOverlayTextPositionHorizontalDto,
    val vertical: ImageOverlayTextPositionVerticalDto
)
