/*
 * A domain ad placement: its id, page type and slot name.
 */
package nl.pellatix.edition.article.domain.model

data class Ad(
    val id: String,
    val pageType: String,
    val slotName: String,
)
