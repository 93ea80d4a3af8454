package nl.pellatix.edition.component.web.ui

/**
 * A page that finished loading in the web view, with its title when the page has one.
 */
data class WebViewLoaded(
    val url: String,
    val title: String?,
)
