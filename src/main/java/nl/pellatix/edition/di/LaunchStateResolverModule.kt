package nl.pellatix.edition.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Installs nothing yet; the module declares no bindings.
 */
@Module
@InstallIn(SingletonComponent::class)
interface LaunchStateResolverModule
