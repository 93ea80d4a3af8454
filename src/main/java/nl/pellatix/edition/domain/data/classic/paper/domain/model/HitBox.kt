package nl.pellatix.edition.domain.data.classic.paper.domain.model

/**
 * A clickable area on a page, in the page's coordinates.
 */
data class HitBox(
    val x: Float,
    val y: Float,
    val width: Float,
    val height: Float,
)
