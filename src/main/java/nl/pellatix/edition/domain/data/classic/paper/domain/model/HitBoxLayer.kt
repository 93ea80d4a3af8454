package nl.pellatix.edition.domain.data.classic.paper.domain.model

/**
 * The clickable areas of one article on a page; id is the article's id.
 */
data class HitBoxLayer(
    val id: String,
    val hitBoxes: List<HitBox>,
)
