/*
 * An article's taxonomy, which holds its section, or null when there is none.
 */
package nl.pellatix.edition.article.domain.model

data class Taxonomy(val section: Section?)
