/*
 * Makes Hilt inject NewspaperRepositoryImpl wherever a NewspaperRepository is asked for, in the
 * app-wide singleton component.
 */
package nl.pellatix.edition.domain.data.newspaper.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import nl.pellatix.edition.domain.data.newspaper.data.repository.NewspaperRepositoryImpl
import nl.pellatix.edition.domain.data.newspaper.domain.repository.NewspaperRepository

@Module
@InstallIn(SingletonComponent::class)
internal interface NewspaperDomainModule {
    /**
     * This binding has no scope annotation.
     */
    @Binds
    fun bindNewspaperRepository(impl: NewspaperRepositoryImpl): NewspaperRepository
}
