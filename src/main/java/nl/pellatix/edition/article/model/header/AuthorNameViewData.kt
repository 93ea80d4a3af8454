package nl.pellatix.edition.article.model.header

import nl.pellatix.edition.ui.components.system.StyleableViewDataString

/**
 * The name is kept apart from the urlPath that locates the author.
 */
data class AuthorNameViewData(
    val authorName: StyleableViewDataString,
    val urlPath: String,
)
