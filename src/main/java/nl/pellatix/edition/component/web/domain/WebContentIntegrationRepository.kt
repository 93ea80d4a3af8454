package nl.pellatix.edition.component.web.domain

/**
 * Keeps the redirect handlers of open web pages, by key.
 */
interface WebContentIntegrationRepository {
    fun setOnRedirectHandler(key: String, callback: (String) -> Boolean)

    /**
     * Whether the handler for [key] took care of the redirect to [url]; false without a handler.
     */
    fun onRedirect(key: String, url: String): Boolean

    fun clean(key: String)
}
