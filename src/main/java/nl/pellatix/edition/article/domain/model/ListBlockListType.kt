/*
 * Domain list kind, with UNKNOWN beside the two kinds the API enum has.
 */
package nl.pellatix.edition.article.domain.model

enum class ListBlockListType {
    UNORDERED,
    ORDERED,
    UNKNOWN,
}
