package nl.pellatix.edition.image.domain.model

/**
 * The crop of the image to show on mobile: its top left corner and its size.
 */
public data class ImageMobileConfig(
    public val x: Float,
    public val y: Float,
    public val width: Float,
    public val height: Float,
)
