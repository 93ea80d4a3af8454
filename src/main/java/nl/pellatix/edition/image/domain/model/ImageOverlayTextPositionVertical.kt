package nl.pellatix.edition.image.domain.model

public enum class ImageOverlayTextPositionVertical {
    TOP,
    MIDDLE,
    BOTTOM,
    /**
     * UNKNOWN is used when none of top, middle or bottom applies.
     */
    UNKNOWN,
}
