/*
 * Creates Retrofit service proxies from a base URL and an `AuthType`. The `AuthType` picks one of
 * three injected OkHttpClients. Every service gets the same three call adapters and a JSON
 * converter built from the shared `Json` instance. The reified overload only supplies the service
 * class.
 */
package nl.pellatix.network.retrofit

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.serialization.json.Json
import nl.pellatix.network.AuthType
import nl.pellatix.network.retrofit.adapter.DataResultAdapterFactory
import nl.pellatix.network.retrofit.adapter.ResultAdapterFactory
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Builds Retrofit services that parse with kotlinx.serialization, on the client of the given
 * [AuthType].
 */
class RetrofitBuilder(
    val bearerWithFallbackClient: OkHttpClient,
    val bearerOnlyTypeClient: OkHttpClient,
    val noAuthClient: OkHttpClient,
    val json: Json,
) {

    fun <T> build(
        baseUrl: HttpUrl,
        service: Class<T>,
        authType: AuthType = AuthType.BearerWithBasicFallback,
    ): T = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addCallAdapterFactory(RepositoryResultAdapterFactory())
        .addCallAdapterFactory(DataResultAdapterFactory())
        .addCallAdapterFactory(ResultAdapterFactory())
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .client(clientFor(authType))
        .build()
        .create(service)

    inline fun <reified T> build(
        baseUrl: HttpUrl,
        authType: AuthType = AuthType.BearerWithBasicFallback,
    ): T = build(baseUrl, T::class.java, authType)

    /**
     * The `when` covers the enum exhaustively, so a new `AuthType` does not compile until it is
     * mapped to a client here.
     */
    fun clientFor(authType: AuthType): OkHttpClient = when (authType) {
        AuthType.BearerWithBasicFallback -> bearerWithFallbackClient
        AuthType.BearerOnly -> bearerOnlyTypeClient
        AuthType.None -> noAuthClient
    }

    companion object {
        /**
         * Base URL for services whose calls all carry a full URL; Retrofit needs a base URL all the same.
         */
        val NO_URL: HttpUrl = "http://localhost/".toHttpUrl()
    }
}
