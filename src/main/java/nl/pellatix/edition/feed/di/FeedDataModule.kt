/*
 * Supplies the feed's network layer to Hilt. FeedRepository is bound to FeedRepositoryImpl. One
 * FeedApi for the app is built by RetrofitBuilder against the HttpUrl qualified with @BffBaseUrl.
 */
package nl.pellatix.edition.feed.di

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import nl.pellatix.edition.feed.data.FeedRepositoryImpl
import nl.pellatix.edition.feed.data.remote.FeedApi
import nl.pellatix.edition.feed.domain.FeedRepository
import nl.pellatix.network.retrofit.RetrofitBuilder
import nl.pellatix.network.url.BffBaseUrl
import okhttp3.HttpUrl

@Module
@InstallIn(SingletonComponent::class)
interface FeedDataModule {

    @Binds
    fun bindFeedRepository(impl: FeedRepositoryImpl): FeedRepository

    companion object {
        @Provides
        @Singleton
        fun provideFeedApi(retrofitBuilder: RetrofitBuilder, @BffBaseUrl baseServerUrl: HttpUrl): FeedApi =
            retrofitBuilder.build(baseServerUrl)
    }
}
