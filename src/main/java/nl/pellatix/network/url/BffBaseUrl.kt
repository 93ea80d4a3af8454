package nl.pellatix.network.url

import javax.inject.Qualifier

/**
 * Qualifier for the BFF base URL.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class BffBaseUrl
