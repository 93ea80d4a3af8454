package nl.pellatix.network.url

import javax.inject.Qualifier

/**
 * Qualifier for the my account base URL.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class MyAccountBaseUrl
