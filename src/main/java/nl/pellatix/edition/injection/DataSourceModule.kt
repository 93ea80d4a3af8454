package nl.pellatix.edition.injection

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import nl.pellatix.edition.push.remote.BffPushNotificationApi
import nl.pellatix.edition.search.data.datasource.remote.SearchApi
import nl.pellatix.network.AuthType
import nl.pellatix.network.api.article.DownloadArticleApi
import nl.pellatix.network.api.cnv.FetchCnvApi
import nl.pellatix.network.api.download.DownloadFileApi
import nl.pellatix.network.api.edition.FetchEomArchiveApi
import nl.pellatix.network.api.push.UpdatePushTokenApi
import nl.pellatix.network.retrofit.LegacyMoshiRetrofitBuilder
import nl.pellatix.network.retrofit.RepositoryResultAdapterFactory
import nl.pellatix.network.retrofit.RetrofitBuilder
import nl.pellatix.network.retrofit.adapter.DataResultAdapterFactory
import nl.pellatix.network.retrofit.adapter.ResultAdapterFactory
import nl.pellatix.network.url.AppBaseUrl
import nl.pellatix.network.url.BffBaseUrl
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * This module contains the data sources that provide us with an API (endpoint repository).
 *
 *
 * NOTE: These API's will contain retrofit, which is an object capable of creating many different endpoints.
 * That's why many of these data sources will use the same provided object.
 */
@Module
@InstallIn(SingletonComponent::class)
object DataSourceModule {

    /**
     * A single instance per app component. Endpoints built on this Retrofit resolve relative paths
     * against NO_URL, because Retrofit.Builder.build() requires a base URL.
     */
    @Provides
    @Singleton
    fun provideFetchCnvApi(retrofitBuilder: LegacyMoshiRetrofitBuilder): FetchCnvApi {
        // authType is fixed here, so the when below always picks bearerWithFallbackClient. The
        // other branches run only if this value changes.
        val authType = AuthType.BearerWithBasicFallback
        // Retrofit asks call adapter factories in the order they were added and uses the first
        // that accepts a return type. Reordering these can change which adapter wraps a given
        // endpoint.
        val retrofit = Retrofit.Builder()
            .baseUrl(LegacyMoshiRetrofitBuilder.NO_URL)
            .addCallAdapterFactory(RepositoryResultAdapterFactory())
            .addCallAdapterFactory(DataResultAdapterFactory())
            .addCallAdapterFactory(ResultAdapterFactory())
            .addConverterFactory(MoshiConverterFactory.create(retrofitBuilder.moshiParser))
            .client(
                when (authType) {
                    // The when covers every AuthType branch and is used as an expression, so
                    // adding an AuthType value stops this from compiling until a client is mapped
                    // to it.
                    AuthType.BearerWithBasicFallback -> retrofitBuilder.bearerWithFallbackClient
                    AuthType.BearerOnly -> retrofitBuilder.bearerOnlyTypeClient
                    AuthType.None -> retrofitBuilder.noAuthClient
                }
            )
            .build()
        // create() returns a proxy. A call fails only when a method is first invoked, if no
        // adapter or converter fits its signature.
        return retrofit.create(FetchCnvApi::class.java)
    }

    @Provides
    @Singleton
    fun provideDownloadArticleApi(retrofitBuilder: LegacyMoshiRetrofitBuilder): DownloadArticleApi {
        val authType = AuthType.BearerWithBasicFallback
        val retrofit = Retrofit.Builder()
            .baseUrl(LegacyMoshiRetrofitBuilder.NO_URL)
            .addCallAdapterFactory(RepositoryResultAdapterFactory())
            .addCallAdapterFactory(DataResultAdapterFactory())
            .addCallAdapterFactory(ResultAdapterFactory())
            .addConverterFactory(MoshiConverterFactory.create(retrofitBuilder.moshiParser))
            .client(
                when (authType) {
                    AuthType.BearerWithBasicFallback -> retrofitBuilder.bearerWithFallbackClient
                    AuthType.BearerOnly -> retrofitBuilder.bearerOnlyTypeClient
                    AuthType.None -> retrofitBuilder.noAuthClient
                }
            )
            .build()
        return retrofit.create(DownloadArticleApi::class.java)
    }

    @Provides
    @Singleton
    fun provideBFFPushCategoriesApi(retrofitBuilder: LegacyMoshiRetrofitBuilder, @BffBaseUrl bffBaseUrl: HttpUrl): BffPushNotificationApi {
        // Changing this value switches the OkHttp client, and with it the auth behaviour, for
        // every push notification call.
        val authType = AuthType.BearerWithBasicFallback
        val retrofit = Retrofit.Builder()
            .baseUrl(bffBaseUrl)
            .addCallAdapterFactory(RepositoryResultAdapterFactory())
            .addCallAdapterFactory(DataResultAdapterFactory())
            .addCallAdapterFactory(ResultAdapterFactory())
            .addConverterFactory(MoshiConverterFactory.create(retrofitBuilder.moshiParser))
            .client(
                when (authType) {
                    AuthType.BearerWithBasicFallback -> retrofitBuilder.bearerWithFallbackClient
                    AuthType.BearerOnly -> retrofitBuilder.bearerOnlyTypeClient
                    AuthType.None -> retrofitBuilder.noAuthClient
                }
            )
            .build()
        return retrofit.create(BffPushNotificationApi::class.java)
    }

    @Provides
    @Singleton
    fun provideFetchEomArchiveDataSource(retrofitBuilder: LegacyMoshiRetrofitBuilder, @BffBaseUrl appBaseUrl: HttpUrl): FetchEomArchiveApi {
        // All branches read clients from the same LegacyMoshiRetrofitBuilder, so archive calls
        // share its connection settings.
        val authType = AuthType.BearerWithBasicFallback
        val retrofit = Retrofit.Builder()
            .baseUrl(appBaseUrl)
            .addCallAdapterFactory(RepositoryResultAdapterFactory())
            .addCallAdapterFactory(DataResultAdapterFactory())
            .addCallAdapterFactory(ResultAdapterFactory())
            .addConverterFactory(MoshiConverterFactory.create(retrofitBuilder.moshiParser))
            .client(
                when (authType) {
                    AuthType.BearerWithBasicFallback -> retrofitBuilder.bearerWithFallbackClient
                    AuthType.BearerOnly -> retrofitBuilder.bearerOnlyTypeClient
                    AuthType.None -> retrofitBuilder.noAuthClient
                }
            )
            .build()
        return retrofit.create(FetchEomArchiveApi::class.java)
    }

    /**
     * Has no base URL of its own, the same as the CNV and article APIs.
     */
    @Provides
    @Singleton
    fun provideDownloadFileApi(retrofitBuilder: LegacyMoshiRetrofitBuilder): DownloadFileApi {
        val authType = AuthType.BearerWithBasicFallback
        val retrofit = Retrofit.Builder()
            .baseUrl(LegacyMoshiRetrofitBuilder.NO_URL)
            .addCallAdapterFactory(RepositoryResultAdapterFactory())
            .addCallAdapterFactory(DataResultAdapterFactory())
            .addCallAdapterFactory(ResultAdapterFactory())
            .addConverterFactory(MoshiConverterFactory.create(retrofitBuilder.moshiParser))
            .client(
                when (authType) {
                    AuthType.BearerWithBasicFallback -> retrofitBuilder.bearerWithFallbackClient
                    AuthType.BearerOnly -> retrofitBuilder.bearerOnlyTypeClient
                    AuthType.None -> retrofitBuilder.noAuthClient
                }
            )
            .build()
        return retrofit.create(DownloadFileApi::class.java)
    }

    @Provides
    @Singleton
    fun provideUpdatePushTokenApi(retrofitBuilder: LegacyMoshiRetrofitBuilder, @AppBaseUrl appBaseUrl: HttpUrl): UpdatePushTokenApi {
        val authType = AuthType.BearerWithBasicFallback
        val retrofit = Retrofit.Builder()
            .baseUrl(appBaseUrl)
            .addCallAdapterFactory(RepositoryResultAdapterFactory())
            .addCallAdapterFactory(DataResultAdapterFactory())
            .addCallAdapterFactory(ResultAdapterFactory())
            .addConverterFactory(MoshiConverterFactory.create(retrofitBuilder.moshiParser))
            .client(
                when (authType) {
                    AuthType.BearerWithBasicFallback -> retrofitBuilder.bearerWithFallbackClient
                    AuthType.BearerOnly -> retrofitBuilder.bearerOnlyTypeClient
                    AuthType.None -> retrofitBuilder.noAuthClient
                }
            )
            .build()
        return retrofit.create(UpdatePushTokenApi::class.java)
    }

    /**
     * Unlike the APIs above, this takes RetrofitBuilder, not the legacy Moshi one, and parses with
     * kotlinx.serialization.
     */
    @Provides
    @Singleton
    fun provideBffSearchApi(retrofitBuilder: RetrofitBuilder, @BffBaseUrl searchUrl: HttpUrl): SearchApi {
        // Choosing another AuthType here picks the matching client from RetrofitBuilder, not from
        // the legacy builder.
        val authType = AuthType.BearerWithBasicFallback
        val retrofit = Retrofit.Builder()
            .baseUrl(searchUrl)
            .addCallAdapterFactory(RepositoryResultAdapterFactory())
            .addCallAdapterFactory(DataResultAdapterFactory())
            .addCallAdapterFactory(ResultAdapterFactory())
            .addConverterFactory(Json(retrofitBuilder.json) {}.asConverterFactory("application/json".toMediaType()))
            .client(
                when (authType) {
                    AuthType.BearerWithBasicFallback -> retrofitBuilder.bearerWithFallbackClient
                    AuthType.BearerOnly -> retrofitBuilder.bearerOnlyTypeClient
                    AuthType.None -> retrofitBuilder.noAuthClient
                }
            )
            .build()

        return retrofit.create(SearchApi::class.java)
    }
}
