package nl.pellatix.network.url

import javax.inject.Qualifier

/**
 * Qualifier for the live feed base URL.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class LiveFeedUrl
