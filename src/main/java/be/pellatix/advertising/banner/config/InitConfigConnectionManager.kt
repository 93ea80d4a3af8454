package be.pellatix.advertising.banner.config

import android.content.Context
import be.pellatix.advertising.banner.base.Device
import be.pellatix.advertising.banner.base.warn
import be.pellatix.advertising.banner.base.http.HttpClient
import be.pellatix.advertising.banner.base.http.RequestException
import be.pellatix.advertising.banner.base.http.ResponseException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

internal class InitConfigConnectionManager(
    timeout: Long,
    private val httpClient: HttpClient = HttpClient(timeout),
    private val initConfigRequestBuilder: InitConfigRequestBuilder = InitConfigRequestBuilder,
    private val device: Device = Device(),
    private val jsonInstance: Json
) {

    suspend fun fetchConfig(
        context: Context,
        platform: Platform,
        environment: Environment
    ): InitConfigModel? {
        // Only these three exception types become null. Coroutine cancellation and any other
        // failure reach the caller.
        return try {
            // buildBody runs inside the try, so an encoding failure also returns null.
            httpClient.post(
                url = environment.host(platform),
                body = buildBody(context),
                contentType = "application/json"
            ).let(::convertToInitConfigModel)
        } catch (e: ResponseException) {
            warn("response exception: $e", e)
            null
        } catch (e: RequestException) {
            warn("request exception: $e", e)
            null
        } catch (e: SerializationException) {
            warn("Serialization exception: $e", e)
            null
        }
    }

    private fun buildBody(context: Context): String {
        return jsonInstance.encodeToString(
            InitConfigRequest.serializer(),
            initConfigRequestBuilder.build(context, device)
        )
    }

    private fun convertToInitConfigModel(response: String?): InitConfigModel? {
        return if (response != null) {
            // The target type is the nullable InitConfigModel?, so a JSON "null" body also yields
            // null.
            jsonInstance.decodeFromString(response)
        } else {
            null
        }
    }

    companion object Factory {
        /**
         * Uses the default HttpClient, request builder and Device, so only the timeout and Json
         * settings vary.
         */
        fun create(callTimeout: Long, jsonInstance: Json): InitConfigConnectionManager =
            InitConfigConnectionManager(callTimeout, jsonInstance = jsonInstance)
    }
}
