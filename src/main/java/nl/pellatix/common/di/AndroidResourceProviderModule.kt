package nl.pellatix.common.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Hilt module installed in the singleton component; it declares no bindings yet.
 */
@Module
@InstallIn(SingletonComponent::class)
interface AndroidResourceProviderModule {
}
