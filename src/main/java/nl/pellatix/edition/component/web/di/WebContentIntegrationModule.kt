/*
 * Binds the web content integration repository interface to its in-memory implementation in the
 * singleton component, so every injection point shares one handler map.
 */
package nl.pellatix.edition.component.web.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import nl.pellatix.edition.component.web.data.WebContentIntegrationRepositoryImpl
import nl.pellatix.edition.component.web.domain.WebContentIntegrationRepository

@Module
@InstallIn(SingletonComponent::class)
interface WebContentIntegrationModule {
    @Binds
    fun bindWebContentIntegrationRepository(
        impl: WebContentIntegrationRepositoryImpl,
    ): WebContentIntegrationRepository
}
