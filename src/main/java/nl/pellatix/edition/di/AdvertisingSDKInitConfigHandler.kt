package nl.pellatix.edition.di

import javax.inject.Qualifier

/**
 * Distinguishes the advertising handler from other InitConfigHandler bindings; kept in the class
 * file for Dagger.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class AdvertisingSDKInitConfigHandler
