@file:JvmName("ImageDtoExtensionsKt")

package nl.pellatix.edition.image.data.converters

import nl.pellatix.edition.image.data.dto.ImageDimensionsDto
import nl.pellatix.edition.image.data.dto.ImageDto
import nl.pellatix.edition.image.data.dto.ImageMobileConfigDto
import nl.pellatix.edition.image.data.dto.ImageOverlayStyleDto
import nl.pellatix.edition.image.data.dto.ImageOverlayStyleTextColorDto
import nl.pellatix.edition.image.data.dto.ImageOverlayTextPositionDto
import nl.pellatix.edition.image.data.dto.ImageOverlayTextPositionHorizontalDto
import nl.pellatix.edition.image.data.dto.ImageOverlayTextPositionVerticalDto
import nl.pellatix.edition.image.domain.model.Image
import nl.pellatix.edition.image.domain.model.ImageDimensions
import nl.pellatix.edition.image.domain.model.ImageMobileConfig
import nl.pellatix.edition.image.domain.model.ImageOverlayStyle
import nl.pellatix.edition.image.domain.model.ImageOverlayStyleTextColor
import nl.pellatix.edition.image.domain.model.ImageOverlayTextPosition
import nl.pellatix.edition.image.domain.model.ImageOverlayTextPositionHorizontal
import nl.pellatix.edition.image.domain.model.ImageOverlayTextPositionVertical

/**
 * The numeric image id becomes a string, and the mobile crop and original size stay null when the
 * payload lacks them.
 */
internal fun ImageDto.toModel(): Image = Image(
    imageId.toString(),
    seoSlug,
    alt,
    credits,
    caption,
    mobile?.toModel(),
    originalDimensions?.toModel(),
)

fun ImageOverlayStyleDto.toModel(): ImageOverlayStyle {
    val color = textColor.toModel()
    val position = textPosition.toModel()
    return ImageOverlayStyle(
        position,
        color,
        textBold,
        gradientOpacity,
    )
}

/**
 * The enum is resolved again by its name; any color that is neither white nor black falls back to
 * white, so overlay text stays readable on the gradient.
 */
private fun ImageOverlayStyleTextColorDto.toModel() = when (ImageOverlayStyleTextColorDto.fromValue(name)) {
    ImageOverlayStyleTextColorDto.WHITE -> ImageOverlayStyleTextColor.WHITE
    ImageOverlayStyleTextColorDto.BLACK -> ImageOverlayStyleTextColor.BLACK
    else -> ImageOverlayStyleTextColor.WHITE
}

private fun ImageOverlayTextPositionDto.toModel() = ImageOverlayTextPosition(
    horizontal.toModel(),
    vertical.toModel(),
)

/**
 * A vertical position outside top, middle and bottom maps to UNKNOWN rather than failing, so the
 * renderer decides how to place it.
 */
private fun ImageOverlayTextPositionVerticalDto.toModel() = when (ImageOverlayTextPositionVerticalDto.fromValue(name)) {
    ImageOverlayTextPositionVerticalDto.TOP -> ImageOverlayTextPositionVertical.TOP
    ImageOverlayTextPositionVerticalDto.MIDDLE -> ImageOverlayTextPositionVertical.MIDDLE
    ImageOverlayTextPositionVerticalDto.BOTTOM -> ImageOverlayTextPositionVertical.BOTTOM
    else -> ImageOverlayTextPositionVertical.UNKNOWN
}

/**
 * A horizontal position outside left, center and right maps to UNKNOWN in the same way.
 */
private fun ImageOverlayTextPositionHorizontalDto.toModel() = when (ImageOverlayTextPositionHorizontalDto.fromValue(name)) {
    ImageOverlayTextPositionHorizontalDto.LEFT -> ImageOverlayTextPositionHorizontal.LEFT
    ImageOverlayTextPositionHorizontalDto.CENTER -> ImageOverlayTextPositionHorizontal.CENTER
    ImageOverlayTextPositionHorizontalDto.RIGHT -> ImageOverlayTextPositionHorizontal.RIGHT
    else -> ImageOverlayTextPositionHorizontal.UNKNOWN
}

private fun ImageDimensionsDto.toModel() = ImageDimensions(
    width,
    height,
)

/**
 * The mobile crop is copied field for field as x, y, width and height, with no scaling or
 * clamping.
 */
private fun ImageMobileConfigDto.toModel() = ImageMobileConfig(
    x,
    y,
    width,
    height,
)
