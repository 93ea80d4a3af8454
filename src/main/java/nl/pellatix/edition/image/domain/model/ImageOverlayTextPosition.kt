package nl.pellatix.edition.image.domain.model

/**
 * Each axis is set on its own, and either may be UNKNOWN.
 */
public data class ImageOverlayTextPosition(
    public val horizontal: ImageOverlayTextPositionHorizontal,
    public val vertical: ImageOverlayTextPositionVertical,
)
