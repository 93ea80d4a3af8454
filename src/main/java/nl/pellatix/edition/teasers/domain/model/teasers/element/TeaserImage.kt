package nl.pellatix.edition.teasers.domain.model.teasers.element

/**
 * Width and height are plain integers, unchecked here for zero or negative values.
 */
data class TeaserImage(
    val imageSource : String,
    val width: Int,
    val height: Int
)
