package nl.pellatix.edition.image.domain.model

public enum class ImageOverlayTextPositionHorizontal {
    LEFT,
    CENTER,
    RIGHT,
    /**
     * UNKNOWN is used when none of left, center or right applies.
     */
    UNKNOWN,
}
