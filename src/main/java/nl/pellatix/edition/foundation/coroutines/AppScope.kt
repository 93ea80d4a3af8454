package nl.pellatix.edition.foundation.coroutines

import javax.inject.Qualifier

/**
 * Qualifier for the application-wide CoroutineScope, which lives as long as the process.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class AppScope
