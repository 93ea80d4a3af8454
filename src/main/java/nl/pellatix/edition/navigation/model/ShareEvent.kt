package nl.pellatix.edition.navigation.model

import nl.pellatix.edition.viewdata.ViewDataString

/**
 * Unavailable carries no text, so consumers can only skip or disable sharing for it.
 */
sealed class ShareEvent {
    data object Unavailable : ShareEvent()
    data class ViewData(
        val shareTitle: ViewDataString,
        val shareMessage: ViewDataString,
    ) : ShareEvent()
}
