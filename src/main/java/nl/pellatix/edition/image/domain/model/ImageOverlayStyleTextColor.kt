package nl.pellatix.edition.image.domain.model

public enum class ImageOverlayStyleTextColor {
    WHITE,
    BLACK,
    /**
     * UNKNOWN covers any color that is neither white nor black.
     */
    UNKNOWN,
}
