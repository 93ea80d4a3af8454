package nl.pellatix.network.url

import javax.inject.Qualifier

/**
 * Qualifier for the Classic Paper Akamai base URL.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ClassicPaperAkamaiBaseUrl
