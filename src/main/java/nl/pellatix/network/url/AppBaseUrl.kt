package nl.pellatix.network.url

import javax.inject.Qualifier

/**
 * Qualifier for the app base URL.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class AppBaseUrl
