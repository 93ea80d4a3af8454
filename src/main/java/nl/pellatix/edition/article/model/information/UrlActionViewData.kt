/*
 * Pairs a link's visible label with its destination URL string.
 */
package nl.pellatix.edition.article.model.information

data class UrlActionViewData(
    val label: String,
    val destinationUrl: String,
)
