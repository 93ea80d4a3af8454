/*
 * Domain inner block type; UNKNOWN is a value the API enum lacks.
 */
package nl.pellatix.edition.article.domain.model

enum class ParagraphBlockInnerBlockType {
    PARAGRAPH,
    UNKNOWN,
}
