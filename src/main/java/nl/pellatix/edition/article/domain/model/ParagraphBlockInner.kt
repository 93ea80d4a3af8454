/*
 * An inner paragraph block in the domain: its type and content.
 */
package nl.pellatix.edition.article.domain.model

data class ParagraphBlockInner(
    val type: ParagraphBlockInnerBlockType,
    val content: String,
)
