package nl.pellatix.configuration.debug

/**
 * A screen the debug menu asks to open: an article by id or any deeplink.
 */
sealed class DebugNavigation {
    data class Article(val id: String) : DebugNavigation()
    data class Deeplink(val url: String) : DebugNavigation()
}
