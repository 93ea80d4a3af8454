package nl.pellatix.edition.domaindata.legacy.edition.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import nl.pellatix.edition.domaindata.legacy.edition.data.FetchPdfFileApi
import nl.pellatix.edition.domaindata.legacy.edition.data.datasource.remote.EditionApi
import nl.pellatix.network.AuthType
import nl.pellatix.network.retrofit.RetrofitBuilder
import nl.pellatix.network.url.BffBaseUrl
import okhttp3.HttpUrl

/**
 * Installed in the singleton component, so both APIs live as long as the application.
 */
@InstallIn(SingletonComponent::class)
@Module
abstract class LegacyEditionModule {
    companion object {
        /**
         * One shared instance, built against the BFF base URL; requests use bearer auth with basic
         * as the fallback.
         */
        @Singleton
        @Provides
        fun provideEditionApi(
            retrofitBuilder: RetrofitBuilder,
            @BffBaseUrl appBaseUrl: HttpUrl,
        ): EditionApi = retrofitBuilder.build(
            baseUrl = appBaseUrl,
            authType = AuthType.BearerWithBasicFallback
        )

        /**
         * No base URL and no auth here, so every call on this API must pass its full PDF URL
         * itself and sends no credentials.
         */
        @Singleton
        @Provides
        fun provideFetchPdfFileApi(
            retrofitBuilder: RetrofitBuilder
        ): FetchPdfFileApi = retrofitBuilder.build(
            baseUrl = RetrofitBuilder.NO_URL,
            authType = AuthType.None
        )
    }
}
