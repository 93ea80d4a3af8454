package nl.pellatix.network.retrofit

import javax.inject.Qualifier

/**
 * Qualifier for the OkHttpClient that sends a bearer token only.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class BearerOnlyType
