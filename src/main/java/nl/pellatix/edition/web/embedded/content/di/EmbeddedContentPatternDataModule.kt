package nl.pellatix.edition.web.embedded.content.di

import dagger.Binds
import dagger.Module
import dagger.Provides
import nl.pellatix.edition.web.embedded.content.data.repository.EmbeddedContentPatternRepositoryImpl
import nl.pellatix.edition.web.embedded.content.domain.repository.EmbeddedContentPatternRepository
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import nl.pellatix.edition.web.embedded.content.data.remote.EmbeddedContentPatternApi
import nl.pellatix.network.AuthType
import nl.pellatix.network.retrofit.RetrofitBuilder
import nl.pellatix.network.url.BffBaseUrl
import okhttp3.HttpUrl
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class EmbeddedContentPatternDataModule {

    @Binds
    internal abstract fun bindEmbeddedContentPatternRepository(
        impl: EmbeddedContentPatternRepositoryImpl,
    ): EmbeddedContentPatternRepository

    /**
     * The abstract module keeps its provider in the companion object so Dagger can call it without
     * an instance.
     */
    companion object {
        /**
         * One shared instance for the app, built on the BFF base URL with
         * AuthType.BearerWithBasicFallback.
         */
        @Provides
        @Singleton
        internal fun provideEmbeddedContentPatternApi(
            retrofitBuilder: RetrofitBuilder,
            @BffBaseUrl bffBaseUrl: HttpUrl,
        ): EmbeddedContentPatternApi =
            retrofitBuilder.build<EmbeddedContentPatternApi>(bffBaseUrl, AuthType.BearerWithBasicFallback)
    }
}
