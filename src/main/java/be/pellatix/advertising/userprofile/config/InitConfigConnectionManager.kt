/*
 * Posts a JSON description of the SDK, app, OS and device to the host that the environment gives
 * for a platform, and parses the reply into an init config model. The network call and the parsing
 * run on the IO dispatcher. An IO or serialization failure, or an unsuccessful reply, gives null
 * and a warning log rather than an exception.
 */
package be.pellatix.advertising.userprofile.config

import android.content.Context
import be.pellatix.advertising.userprofile.base.Logger
import be.pellatix.advertising.userprofile.base.device.DeviceHelper
import be.pellatix.advertising.userprofile.base.http.RequestBuilderProvider
import be.pellatix.advertising.userprofile.builder.util.AppVersionProvider
import be.pellatix.advertising.userprofile.builder.util.SdkVersionProvider
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Fetches the init config of the platform from the environment's host, telling it which SDK, app
 * and device ask. Returns null when the request or its parsing fails.
 */
internal class InitConfigConnectionManager(
    private val okHttpClient: OkHttpClient = OkHttpClient(),
    private val requestBuilderProvider: () -> Request.Builder = RequestBuilderProvider,
    private val json: Json = Json { ignoreUnknownKeys = true },
) {
    // The Json instance ignores unknown keys, so extra fields in the reply do not fail parsing.
    // Only missing or malformed fields the model needs cause a SerializationException, which ends
    // in null.
    suspend fun fetchConfig(context: Context, platform: Platform, environment: Environment): InitConfigModel? =
        withContext(Dispatchers.IO) {
            try {
                // The body is built on each call, so the app and OS versions are read when the
                // fetch happens.
                val body = json.encodeToString(InitConfigRequest.serializer(), buildRequest(context))
                val request = requestBuilderProvider()
                    .url(environment.host(platform))
                    .post(body.toRequestBody("application/json".toMediaType()))
                    .build()
                // use closes the response, and with it the connection, whether decoding returns or
                // throws.
                okHttpClient.newCall(request).execute().use { response ->
                    val responseBody = response.body?.string()
                    // A non-2xx code or a missing body gives null, with the status code in the
                    // log.
                    if (response.isSuccessful && responseBody != null) {
                        json.decodeFromString(InitConfigModel.serializer(), responseBody)
                    } else {
                        Logger.w("Init config request failed with code ${response.code}")
                        null
                    }
                }
            } catch (e: IOException) {
                Logger.w("Init config request failed", e)
                null
            } catch (e: SerializationException) {
                Logger.w("Serialization exception: $e", e)
                null
            }
        }

    private fun buildRequest(context: Context) = InitConfigRequest(
        sdkVersion = SdkVersionProvider.version(),
        appVersion = AppVersionProvider.version(context),
        osVersion = DeviceHelper.systemVersion(),
        os = DeviceHelper.os(),
        deviceType = DeviceHelper.type(context),
    )

    // Gives an instance with a default client, the shared request builder provider and the lenient
    // Json.
    companion object {
        fun create(): InitConfigConnectionManager = InitConfigConnectionManager()
    }
}
