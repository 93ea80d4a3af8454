package nl.pellatix.edition.sections.di

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.squareup.moshi.Moshi
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.Reusable
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.overwriteWith
import nl.pellatix.config.core.data.provider.ConfigProvider
import nl.pellatix.edition.sections.data.SectionsRepositoryImpl
import nl.pellatix.edition.sections.data.featured.FeaturedSectionsDataSource
import nl.pellatix.edition.sections.data.featured.FeaturedSectionsDataSourceImpl
import nl.pellatix.edition.sections.data.list.DestinationSectionsApi
import nl.pellatix.edition.sections.data.list.DestinationSectionsDataSource
import nl.pellatix.edition.sections.data.list.FeedSectionsApi
import nl.pellatix.edition.sections.data.list.FeedSectionsDataSource
import nl.pellatix.edition.sections.data.list.SectionsDataSource
import nl.pellatix.edition.sections.domain.repository.SectionsRepository
import nl.pellatix.network.AuthType
import nl.pellatix.network.retrofit.LegacyMoshiRetrofitBuilder
import nl.pellatix.network.retrofit.RepositoryResultAdapterFactory
import nl.pellatix.network.retrofit.RetrofitBuilder
import nl.pellatix.network.retrofit.adapter.DataResultAdapterFactory
import nl.pellatix.network.retrofit.adapter.ResultAdapterFactory
import nl.pellatix.network.url.BffBaseUrl
import nl.pellatix.network.url.LiveFeedUrl
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
@InstallIn(SingletonComponent::class)
abstract class SectionsModule {
    @Binds
    internal abstract fun bindSectionsRepository(impl: SectionsRepositoryImpl): SectionsRepository

    @Binds
    internal abstract fun bindFeaturedSectionsDataSource(impl: FeaturedSectionsDataSourceImpl): FeaturedSectionsDataSource


    companion object {
        @Singleton
        @Provides
        internal fun provideSectionsFeedApi(
            retrofitBuilder: LegacyMoshiRetrofitBuilder,
            @LiveFeedUrl liveFeedUrl: HttpUrl,
        ): FeedSectionsApi {
            // The auth type is fixed, so only the first branch below runs. The other branches keep
            // the when exhaustive over AuthType.
            val authType = AuthType.BearerWithBasicFallback
            val moshiParser: Moshi = retrofitBuilder.moshiParser
            val client: OkHttpClient = when (authType) {
                AuthType.BearerWithBasicFallback -> retrofitBuilder.bearerWithFallbackClient
                AuthType.BearerOnly -> retrofitBuilder.bearerOnlyTypeClient
                AuthType.None -> retrofitBuilder.noAuthClient
            }
            // This API parses with the shared Moshi instance, while the destinations API uses
            // kotlinx serialization. Each Retrofit instance keeps its own converter.
            return Retrofit.Builder()
                .baseUrl(liveFeedUrl)
                .addCallAdapterFactory(RepositoryResultAdapterFactory())
                .addCallAdapterFactory(DataResultAdapterFactory())
                .addCallAdapterFactory(ResultAdapterFactory())
                .addConverterFactory(MoshiConverterFactory.create(moshiParser))
                .client(client)
                .build().create(FeedSectionsApi::class.java)
        }

        @Singleton
        @OptIn(ExperimentalSerializationApi::class)
        @Provides
        internal fun provideSectionsDestinationsApi(
            retrofitBuilder: RetrofitBuilder,
            @BffBaseUrl appBaseUrl: HttpUrl,
        ): DestinationSectionsApi {
            // As in the feed API, the auth type is fixed, so the client is always the
            // bearer-with-fallback one.
            val authType = AuthType.BearerWithBasicFallback
            val client: OkHttpClient = when (authType) {
                AuthType.BearerWithBasicFallback -> retrofitBuilder.bearerWithFallbackClient
                AuthType.BearerOnly -> retrofitBuilder.bearerOnlyTypeClient
                AuthType.None -> retrofitBuilder.noAuthClient
            }
            // With the extra module null, the else branch always runs, and the shared serializers
            // module is reused as it is.
            val additionalSerializerModule: SerializersModule? = null
            // Extends the builder's shared Json configuration, optionally overriding its serializers
            val json = Json(retrofitBuilder.json) {
                serializersModule = if (additionalSerializerModule != null) {
                    retrofitBuilder.json.serializersModule.overwriteWith(additionalSerializerModule)
                } else {
                    retrofitBuilder.json.serializersModule
                }
            }
            // The converter reads and writes bodies as application/json with the extended Json
            // configuration.
            val factory: Converter.Factory = json.asConverterFactory("application/json".toMediaType())
            return Retrofit.Builder()
                .baseUrl(appBaseUrl)
                .addCallAdapterFactory(RepositoryResultAdapterFactory())
                .addCallAdapterFactory(DataResultAdapterFactory())
                .addCallAdapterFactory(ResultAdapterFactory())
                .addConverterFactory(factory)
                .client(client)
                .build().create(DestinationSectionsApi::class.java)
        }

        @Provides
        @Reusable
        internal fun provideDataSource(
            configProvider: ConfigProvider,
            listApi: FeedSectionsApi,
            destinationsApi: DestinationSectionsApi,
        ): SectionsDataSource {
            // The config flag is read only when a data source is built. Since the binding is
            // Reusable and not Singleton, a later build may pick the other source after the flag
            // changes.
            return if (configProvider.payloadSectionsOverview.enabled) {
                DestinationSectionsDataSource(destinationsApi)
            } else {
                FeedSectionsDataSource(listApi)
            }
        }
    }
}
