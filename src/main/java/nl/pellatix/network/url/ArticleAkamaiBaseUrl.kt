package nl.pellatix.network.url

import javax.inject.Qualifier

/**
 * Qualifier for the Article Akamai base URL.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ArticleAkamaiBaseUrl
