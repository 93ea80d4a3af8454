/*
 * Talks to the in-house data profile service over OkHttp and keeps its answers in the
 * CacheManager. fetchDMOI posts the external user ids as a JSON object. On a decoded answer, it
 * stores the DMOI together with the ids it was fetched for. cachedDMOI returns that DMOI only
 * while the ids passed in still match the stored ones. cachedRDMOI needs no network: it makes a
 * random UUID, keeps it for rdmoiFrequencyInDays, and makes a new one once the stored expiration
 * has passed.
 */
package be.pellatix.advertising.inhousedata

import be.pellatix.advertising.inhousedata.model.DmoiResponseModel
import be.pellatix.advertising.inhousedata.model.InHouseDataEnvironment
import be.pellatix.advertising.userprofile.base.Logger
import be.pellatix.advertising.userprofile.base.RemoteIdManager
import be.pellatix.advertising.userprofile.base.cache.CacheManager
import be.pellatix.advertising.userprofile.base.http.RequestBuilderProvider
import be.pellatix.advertising.userprofile.base.http.RequestException
import be.pellatix.advertising.userprofile.base.http.ResponseException
import be.pellatix.advertising.userprofile.base.model.UserProfileIdType
import java.io.IOException
import java.util.UUID
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * The in-house data profile service: gives the user's DMOI for their external user ids, and a
 * rotating DMOI that is renewed every rdmoiFrequencyInDays. Both are kept in the cache.
 */
class InHouseDataProfileAPI internal constructor(
    private val environment: InHouseDataEnvironment,
    private val apiKey: String,
    private val rdmoiFrequencyInDays: Int,
    private val cacheManager: CacheManager,
    private val okHttpClient: OkHttpClient = OkHttpClient(),
    private val requestBuilderProvider: () -> Request.Builder = RequestBuilderProvider,
    private val json: Json = Json { ignoreUnknownKeys = true },
) {

    /**
     * The DMOI fetched for the current external user ids, or null when none was fetched.
     */
    fun cachedDMOI(externalUserIds: Map<String, String>): String? =
        cacheManager.value(UserProfileIdType.INHOUSEDATA.toString())
            ?.takeIf { cacheManager.value(EXTERNAL_IDS_KEY) == externalUserIds.toString() }

    /**
     * The rotating DMOI; a new one is made when the last one has expired.
     */
    fun cachedRDMOI(): String {
        val key = UserProfileIdType.ROTATING_INHOUSEDATA.toString()
        // The stored value is reused only while its expiration exists and lies in the future. A
        // missing expiration counts as expired, so a fresh id is stored with rdmoiFrequencyInDays
        // as its lifetime, for example one day with the initializer's fallback.
        val expiration = cacheManager.expiration(key)
        return cacheManager.value(key)?.takeIf { expiration != null && expiration.after(java.util.Date()) }
            ?: UUID.randomUUID().toString().also { cacheManager.store(key, it, rdmoiFrequencyInDays) }
    }

    /**
     * Asks the service for the DMOI of the external user ids and caches it.
     */
    fun fetchDMOI(externalUserIds: Map<String, String>, onResult: (RemoteIdManager.Result) -> Unit) {
        // Each map entry becomes a string field; for example, mapOf("a" to "1") gives {"a":"1"}.
        val body = JsonObject(externalUserIds.mapValues { JsonPrimitive(it.value) }).toString()
        val request = requestBuilderProvider()
            .url("${environment.host()}/dmoi")
            .header("x-api-key", apiKey)
            .post(body.toRequestBody("application/json".toMediaType()))
            .build()
        // enqueue runs the request asynchronously, so onResult is called later from OkHttp's
        // callback, not from within this method.
        okHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Logger.w("Fetching the dmoi failed", e)
                onResult(RemoteIdManager.Result.Failure(RequestException("The dmoi request failed: ${e.message}", e)))
            }

            override fun onResponse(call: Call, response: Response) {
                val responseBody = response.body?.string()
                // A non-2xx status or a missing body is reported with the status code and whatever
                // body was read, and nothing is cached.
                if (!response.isSuccessful || responseBody == null) {
                    onResult(RemoteIdManager.Result.Failure(ResponseException(response.code, responseBody)))
                    return
                }
                // Decoding errors are caught and passed on as the failure. Only a decoded answer
                // updates the cache, storing the DMOI and then the ids it belongs to.
                val result = runCatching { json.decodeFromString(DmoiResponseModel.serializer(), responseBody) }
                    .onSuccess {
                        cacheManager.store(UserProfileIdType.INHOUSEDATA.toString(), it.dmoi)
                        cacheManager.store(EXTERNAL_IDS_KEY, externalUserIds.toString())
                    }
                onResult(result.fold({ RemoteIdManager.Result.Success }, { RemoteIdManager.Result.Failure(it) }))
            }
        })
    }

    private companion object {
        const val EXTERNAL_IDS_KEY = "dmoi_external_ids"
    }
}
