/*
 * One page of a classic paper: the clickable areas of its articles.
 */
package nl.pellatix.edition.domain.data.classic.paper.domain.model

data class ClassicPaperPage(
    val hitBoxLayers: List<HitBoxLayer>,
)
