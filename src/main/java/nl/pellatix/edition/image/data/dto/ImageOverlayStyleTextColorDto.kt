package nl.pellatix.edition.image.data.dto

/** How the text content of a single text block appears */
enum class ImageOverlayStyleTextColorDto {
    WHITE,
    BLACK;

    companion object {
        /**
         * Lookup is by exact constant name, so matching is case-sensitive; "white" or an unknown
         * value yields null instead of throwing.
         */
        private val mapping = entries.associateBy { it.name }
        fun fromValue(value: String): ImageOverlayStyleTextColorDto? = mapping[value]
    }
}
