package nl.pellatix.network.retrofit

import javax.inject.Qualifier

/**
 * Qualifier for the OkHttpClient that sends no credentials.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class NoAuthType
