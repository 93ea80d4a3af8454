package nl.pellatix.edition.search.di

import dagger.Module
import dagger.Provides
import dagger.Reusable
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import nl.pellatix.edition.search.domain.GetSearchResultUseCase
import nl.pellatix.edition.search.domain.repository.SearchRepository

@InstallIn(SingletonComponent::class)
@Module
object SearchModule {

    /**
     * Reusable lets Hilt share an instance where convenient without pinning it to a component
     * scope.
     */
    @Provides
    @Reusable
    fun provideGetSearchResultUseCase(searchRepository: SearchRepository): GetSearchResultUseCase {
        return GetSearchResultUseCase(searchRepository)
    }
}
