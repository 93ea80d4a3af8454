/*
 * The section an article belongs to; its title and url path may be absent.
 */
package nl.pellatix.edition.article.domain.model

data class Section(
    val sectionId: String,
    val title: String?,
    val urlPath: String?,
)
