package nl.pellatix.edition.component.toolbar.ui

/**
 * Either no text-to-speech for the screen, or the article data needed to start it.
 */
sealed class TextToSpeechViewData {

    data object None : TextToSpeechViewData()

    data class Enabled(
        val articleUrn: String,
        val articleUrl: String,
        val title: String,
        val imageUrl: String
    ) : TextToSpeechViewData()

}
