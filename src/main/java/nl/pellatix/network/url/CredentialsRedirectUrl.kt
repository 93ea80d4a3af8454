package nl.pellatix.network.url

import javax.inject.Qualifier

/**
 * Qualifier for the credentials redirect URL.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class CredentialsRedirectUrl
