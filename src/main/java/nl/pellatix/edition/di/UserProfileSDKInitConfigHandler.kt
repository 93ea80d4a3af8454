package nl.pellatix.edition.di

import javax.inject.Qualifier

/**
 * Separates the user profile handler from the advertising and tracking InitConfigHandler bindings.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class UserProfileSDKInitConfigHandler
