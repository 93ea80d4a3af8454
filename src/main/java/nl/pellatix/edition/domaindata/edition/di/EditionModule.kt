package nl.pellatix.edition.domaindata.edition.di

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.overwriteWith
import nl.pellatix.edition.domaindata.edition.data.datasource.local.EditionPushSectionsDataSource
import nl.pellatix.edition.domaindata.edition.data.datasource.local.EditionPushSectionsDataSourceImpl
import nl.pellatix.edition.domaindata.edition.data.datasource.remote.PapersApi
import nl.pellatix.edition.domaindata.edition.data.repository.ArchivePapersRepositoryImpl
import nl.pellatix.edition.domaindata.edition.data.repository.DigitalPaperRepositoryImpl
import nl.pellatix.edition.domaindata.edition.data.repository.EditionClassicPaperRepositoryImpl
import nl.pellatix.edition.domaindata.edition.data.repository.EditionCoachMarkRepositoryImpl
import nl.pellatix.edition.domaindata.edition.data.repository.EditionPushBannerRepositoryImpl
import nl.pellatix.edition.domaindata.edition.data.repository.EditionToggleStateRepositoryImpl
import nl.pellatix.edition.domaindata.edition.domain.repository.ArchivePapersRepository
import nl.pellatix.edition.domaindata.edition.domain.repository.DigitalPaperRepository
import nl.pellatix.edition.domaindata.edition.domain.repository.EditionClassicPaperRepository
import nl.pellatix.edition.domaindata.edition.domain.repository.EditionCoachMarkRepository
import nl.pellatix.edition.domaindata.edition.domain.repository.EditionPushBannerRepository
import nl.pellatix.edition.domaindata.edition.domain.repository.EditionToggleStateRepository
import nl.pellatix.network.AuthType
import nl.pellatix.network.retrofit.RepositoryResultAdapterFactory
import nl.pellatix.network.retrofit.RetrofitBuilder
import nl.pellatix.network.retrofit.adapter.DataResultAdapterFactory
import nl.pellatix.network.retrofit.adapter.ResultAdapterFactory
import nl.pellatix.network.url.BffBaseUrl
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Hilt module installed in the singleton component, so every binding it provides lives as long as
 * the application.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class EditionModule {
    @Binds
    abstract fun bindArchivePapersRepository(impl: ArchivePapersRepositoryImpl): ArchivePapersRepository

    @Binds
    abstract fun bindDigitalPaperRepository(impl: DigitalPaperRepositoryImpl): DigitalPaperRepository

    @Binds
    abstract fun bindEditionClassicPaperRepository(impl: EditionClassicPaperRepositoryImpl): EditionClassicPaperRepository

    @Binds
    abstract fun bindEditionCoachMarkRepository(impl: EditionCoachMarkRepositoryImpl): EditionCoachMarkRepository

    @Binds
    abstract fun bindEditionToggleStateRepository(impl: EditionToggleStateRepositoryImpl): EditionToggleStateRepository

    @Binds
    internal abstract fun bindEditionPushBannerRepository(impl: EditionPushBannerRepositoryImpl): EditionPushBannerRepository

    @Binds
    abstract fun bindEditionPushSectionsDataSource(impl: EditionPushSectionsDataSourceImpl): EditionPushSectionsDataSource


    companion object {

        @Provides
        @Singleton
        fun provideArticleApi(
            retrofitBuilder: RetrofitBuilder,
            @BffBaseUrl
            appBaseUrl: HttpUrl,
        ): PapersApi {
            // The auth type is fixed here, so the when below always picks the bearer client with
            // basic fallback.
            val authType = AuthType.BearerWithBasicFallback
            // The when is exhaustive over AuthType, so adding a new auth type fails compilation
            // here until a client is chosen for it.
            val client: OkHttpClient = when (authType) {
                AuthType.BearerWithBasicFallback ->
                    retrofitBuilder.bearerWithFallbackClient

                AuthType.BearerOnly -> retrofitBuilder.bearerOnlyTypeClient
                AuthType.None -> retrofitBuilder.noAuthClient
            }

            // Call adapter factories are consulted in the order added, so the first one that
            // accepts a return type handles it.
            return Retrofit
                .Builder()
                .baseUrl(appBaseUrl)
                .addCallAdapterFactory(RepositoryResultAdapterFactory())
                .addCallAdapterFactory(DataResultAdapterFactory())
                .addCallAdapterFactory(ResultAdapterFactory())
                .addConverterFactory(
                    null.createConverterFactory(
                        retrofitBuilder.json
                    )
                )
                .client(client)
                .build().create(PapersApi::class.java)
        }

        // Builds a JSON converter whose serializers module is the base one, optionally overwritten by this module.
        private fun SerializersModule?.createConverterFactory(
            json: Json,
        ): Converter.Factory {
            // The receiver is captured under a plain name so it can be used inside the Json
            // builder lambda below.
            val module = this

            return Json(json) {
                // With a non-null receiver its serializers replace matching ones in the base
                // module; with null the base module is used unchanged.
                serializersModule = module?.let { json.serializersModule.overwriteWith(module) }
                    ?: json.serializersModule
            }.asConverterFactory("application/json".toMediaType())
        }
    }
}
