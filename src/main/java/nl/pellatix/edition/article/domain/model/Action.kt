/*
 * An action an article can offer; the only kind opens a url under a label.
 */
package nl.pellatix.edition.article.domain.model

sealed class Action {
    data class UrlAction(
        val label: String,
        val url: String,
    ) : Action()
}
