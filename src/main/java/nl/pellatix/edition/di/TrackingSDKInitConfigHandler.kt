package nl.pellatix.edition.di

import javax.inject.Qualifier

/**
 * SOURCE retention; no provider in the shown modules is annotated with this qualifier.
 */
@Qualifier
@Retention(AnnotationRetention.SOURCE)
annotation class TrackingSDKInitConfigHandler
