package nl.pellatix.edition.image.domain.model

/**
 * Only textBold may be null; position, color and opacity are always set.
 */
public data class ImageOverlayStyle(
    public val textPosition: ImageOverlayTextPosition,
    public val textColor: ImageOverlayStyleTextColor,
    public val textBold: Boolean?,
    public val gradientOpacity: Double,
)
