package nl.pellatix.edition.component.toolbar.ui

/**
 * Sealed, so a when over these three states must handle every case.
 */
sealed class ToolbarState {
    data class ArticleToolbar(
        val articleId: String,
        val articleShareTitle: String?,
        val articleShareUrl: String?,
        val articleTrackingTitle: String,
        val articleTrackingData: Map<*, *>?,
        val textToSpeech: TextToSpeechViewData
    ) : ToolbarState()

    data object DefaultToolbar : ToolbarState()

    data object NoToolbar : ToolbarState()
}
