package nl.pellatix.common.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import nl.pellatix.common.resource.AndroidResourceProvider
import nl.pellatix.common.resource.AndroidResourceProviderImpl

/**
 * Hilt module installed in the singleton component; it binds the resource provider.
 */
@Module
@InstallIn(SingletonComponent::class)
interface AndroidResourceProviderModule {
    @Binds
    fun bindAndroidResourceProvider(impl: AndroidResourceProviderImpl): AndroidResourceProvider
}
