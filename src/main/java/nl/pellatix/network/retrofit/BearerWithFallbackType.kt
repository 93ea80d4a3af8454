package nl.pellatix.network.retrofit

import javax.inject.Qualifier

/**
 * Qualifier for the OkHttpClient that sends a bearer token, or basic auth without one.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class BearerWithFallbackType
