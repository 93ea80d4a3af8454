package nl.pellatix.edition.image.data.dto

enum class ImageOverlayTextPositionHorizontalDto {
    LEFT,
    CENTER,
    RIGHT;

    companion object {
        /**
         * Keys are the constant names, matched case-sensitively; unrecognised strings give null.
         */
        private val mapping = entries.associateBy { it.name }
        fun fromValue(value: String): ImageOverlayTextPositionHorizontalDto? = mapping[value]
    }
}
