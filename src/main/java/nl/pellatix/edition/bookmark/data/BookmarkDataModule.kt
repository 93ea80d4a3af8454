/*
 * A Hilt module in the singleton component. Two Binds map the repository and controller interfaces
 * to their implementations, and the companion Provides builds the Retrofit BookmarkApi.
 */
package nl.pellatix.edition.bookmark.data

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import nl.pellatix.edition.bookmark.data.datasource.remote.BookmarkApi
import nl.pellatix.edition.bookmark.data.repository.BookmarkRepositoryImpl
import nl.pellatix.edition.bookmark.domain.repository.BookmarkRepository
import nl.pellatix.network.retrofit.RetrofitBuilder
import nl.pellatix.network.url.BffBaseUrl
import okhttp3.HttpUrl

@Module
@InstallIn(SingletonComponent::class)
internal interface BookmarkDataModule {

    @Binds
    fun bindBookmarkRepository(impl: BookmarkRepositoryImpl): BookmarkRepository

    @Binds
    fun bindBookmarkController(impl: BookmarkControllerImpl): BookmarkController

    /**
     * Provides methods live in the companion object because an interface module holds only
     * abstract Binds declarations.
     */
    companion object {
        /**
         * Singleton, so one BookmarkApi is built, against the base URL qualified by BffBaseUrl.
         */
        @Provides
        @Singleton
        fun provideBookmarkApi(retrofitBuilder: RetrofitBuilder, @BffBaseUrl baseUrl: HttpUrl): BookmarkApi =
            retrofitBuilder.build(baseUrl)
    }
}
