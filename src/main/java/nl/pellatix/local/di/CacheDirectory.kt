package nl.pellatix.local.di

import javax.inject.Qualifier

/**
 * Qualifier for the app's cache directory.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class CacheDirectory
