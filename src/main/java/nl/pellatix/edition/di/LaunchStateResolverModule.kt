package nl.pellatix.edition.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import nl.pellatix.edition.ui.main.LaunchStateResolver
import nl.pellatix.edition.ui.main.LaunchStateResolverImpl

/**
 * Binds the resolver that MainViewModel asks for at start.
 */
@Module
@InstallIn(SingletonComponent::class)
internal interface LaunchStateResolverModule {
    @Binds
    fun bindLaunchStateResolver(impl: LaunchStateResolverImpl): LaunchStateResolver
}
