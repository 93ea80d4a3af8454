package nl.pellatix.local.di

import javax.inject.Qualifier

/**
 * Qualifier for the app's files directory.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class FileDirectory
