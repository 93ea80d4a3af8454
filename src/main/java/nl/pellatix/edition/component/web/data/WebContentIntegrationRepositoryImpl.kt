package nl.pellatix.edition.component.web.data

import javax.inject.Inject
import javax.inject.Singleton
import nl.pellatix.edition.component.web.domain.WebContentIntegrationRepository

/**
 * Holds the handlers in memory; a new handler for a key replaces the earlier one.
 */
@Singleton
class WebContentIntegrationRepositoryImpl @Inject constructor() : WebContentIntegrationRepository {
    private val handlers = mutableMapOf<String, (String) -> Boolean>()

    @Synchronized
    override fun setOnRedirectHandler(key: String, callback: (String) -> Boolean) {
        handlers[key] = callback
    }

    @Synchronized
    override fun onRedirect(key: String, url: String): Boolean = handlers[key]?.invoke(url) ?: false

    @Synchronized
    override fun clean(key: String) {
        handlers.remove(key)
    }
}
