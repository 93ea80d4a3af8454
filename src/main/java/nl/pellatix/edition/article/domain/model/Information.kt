package nl.pellatix.edition.article.domain.model

/**
 * Information shown with an article: a plain disclaimer, or a highlight that may carry an action.
 */
sealed class Information {
    abstract val description: String

    data class DisclaimerInformation(override val description: String) : Information()

    data class HighlightInformation(
        override val description: String,
        val action: Action?,
    ) : Information()
}
