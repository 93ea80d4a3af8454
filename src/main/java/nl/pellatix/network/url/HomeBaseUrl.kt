package nl.pellatix.network.url

import javax.inject.Qualifier

/**
 * Qualifier for the home (web site) base URL.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class HomeBaseUrl
