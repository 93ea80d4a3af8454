package nl.pellatix.edition.image.data.dto

import kotlinx.serialization.Serializable

/**
 * Only textBold may be absent, becoming null; a missing gradientOpacity fails decoding.
 */
@Serializable
data class ImageOverlayStyleDto(
    val textPosition: ImageOverlayTextPositionDto,
    val textColor: ImageOverlayStyleTextColorDto,
    val textBold: Boolean? = null,
    val gradientOpacity: Double
)
