package nl.pellatix.edition.domaindata.legacy.edition.di

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import nl.pellatix.edition.domaindata.legacy.edition.data.EditionPushSectionsDataSource
import nl.pellatix.edition.domaindata.legacy.edition.data.EditionPushSectionsDataSourceImpl
import nl.pellatix.edition.domaindata.legacy.edition.data.EditionToggleStateRepositoryImpl
import nl.pellatix.edition.domaindata.legacy.edition.data.FetchPdfFileApi
import nl.pellatix.edition.domaindata.legacy.edition.data.PdfImageDataSource
import nl.pellatix.edition.domaindata.legacy.edition.data.PdfImageDataSourceImpl
import nl.pellatix.edition.domaindata.legacy.edition.data.coachmark.EditionCoachMarkRepositoryImpl
import nl.pellatix.edition.domaindata.legacy.edition.data.datasource.remote.EditionApi
import nl.pellatix.edition.domaindata.legacy.edition.data.repository.MobileEditionRepositoryImpl
import nl.pellatix.edition.domaindata.legacy.edition.domain.repository.EditionCoachMarkRepository
import nl.pellatix.edition.domaindata.legacy.edition.domain.repository.EditionToggleStateRepository
import nl.pellatix.edition.domaindata.legacy.edition.domain.repository.MobileEditionRepository
import nl.pellatix.network.AuthType
import nl.pellatix.network.retrofit.RetrofitBuilder
import nl.pellatix.network.url.BffBaseUrl
import okhttp3.HttpUrl

@Module
@InstallIn(SingletonComponent::class)
abstract class EditionModule {
    @Binds
    abstract fun bindEditionCoachMarkRepository(impl: EditionCoachMarkRepositoryImpl): EditionCoachMarkRepository

    @Binds
    abstract fun bindEditionToggleStateRepository(impl: EditionToggleStateRepositoryImpl): EditionToggleStateRepository

    @Binds
    abstract fun bindMobileEditionRepository(impl: MobileEditionRepositoryImpl): MobileEditionRepository

    @Binds
    abstract fun bindEditionPushSectionsDataSource(impl: EditionPushSectionsDataSourceImpl): EditionPushSectionsDataSource

    @Binds
    internal abstract fun bindPdfImageDataSource(impl: PdfImageDataSourceImpl): PdfImageDataSource


    companion object {

        /**
         * EditionApi resolves relative paths against the BFF base URL with the builder's default
         * auth.
         */
        @Singleton
        @Provides
        fun provideEditionApi(
            retrofitBuilder: RetrofitBuilder,
            @BffBaseUrl appBaseUrl: HttpUrl,
        ): EditionApi = retrofitBuilder.build(appBaseUrl, EditionApi::class.java)

        /**
         * Built with NO_URL, so every FetchPdfFileApi call must carry a full URL, and
         * AuthType.None sends no credentials with those requests.
         */
        @Singleton
        @Provides
        fun provideFetchPdfFileApi(
            retrofitBuilder: RetrofitBuilder,
        ): FetchPdfFileApi = retrofitBuilder.build(RetrofitBuilder.NO_URL, FetchPdfFileApi::class.java, AuthType.None)
    }
}
