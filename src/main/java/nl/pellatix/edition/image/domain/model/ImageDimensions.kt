package nl.pellatix.edition.image.domain.model

/**
 * The size of the original image, in pixels.
 */
public data class ImageDimensions(
    public val width: Int,
    public val height: Int,
)
