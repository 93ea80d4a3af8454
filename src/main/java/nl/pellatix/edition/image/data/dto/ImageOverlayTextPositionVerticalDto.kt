package nl.pellatix.edition.image.data.dto

enum class ImageOverlayTextPositionVerticalDto {
    TOP,
    MIDDLE,
    BOTTOM;

    companion object {
        /**
         * Keys are the constant names, matched case-sensitively; unrecognised strings give null.
         */
        private val mapping = entries.associateBy { it.name }
        fun fromValue(value: String): ImageOverlayTextPositionVerticalDto? = mapping[value]
    }
}
