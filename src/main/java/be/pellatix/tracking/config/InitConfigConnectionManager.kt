package be.pellatix.tracking.config

import android.content.Context
import be.pellatix.tracking.base.Logger
import be.pellatix.tracking.base.device.DeviceInfo
import be.pellatix.tracking.base.http.HttpClient
import be.pellatix.tracking.base.http.RequestException
import be.pellatix.tracking.base.http.ResponseException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * Fetches [InitConfigModel] from the tracking config service
 */
internal class InitConfigConnectionManager(
    private val httpClient: HttpClient = HttpClient(),
    private val initConfigRequestBuilder: InitConfigRequestBuilder = InitConfigRequestBuilder,
    private val deviceInfo: DeviceInfo = DeviceInfo(),
    private val logger: Logger = Logger,
    private val json: Json,
) {
    /**
     * Instances made here always use the default Logger, since no logger is passed.
     */
    companion object Factory {
        fun create(
            json: Json,
            httpClient: HttpClient = HttpClient(),
            initConfigRequestBuilder: InitConfigRequestBuilder = InitConfigRequestBuilder,
            deviceInfo: DeviceInfo = DeviceInfo(),
        ): InitConfigConnectionManager {
            return InitConfigConnectionManager(
                httpClient = httpClient,
                initConfigRequestBuilder = initConfigRequestBuilder,
                deviceInfo = deviceInfo,
                json = json,
            )
        }
    }

    /**
     * @param context for the app, will not be stored. used to get the device info
     * @param platform platform used to resolve the host
     * @param environment environment that provides the host
     * @return [InitConfigModel], or null when the request or its parsing failed
     */
    fun fetchConfig(context: Context, platform: Platform, environment: Environment, apiKey: String): InitConfigModel? {
        // Only these three exceptions turn into null; any other exception reaches the caller.
        return try {
            convertToInitConfigModel(
                response = httpClient.post(
                    url = environment.host(platform),
                    headers = mapOf(
                        "x-api-key" to apiKey
                    ),
                    body = buildBody(context),
                    contentType = "application/json"
                )
            ).apply {
                // Runs even when the body was null, so it then logs "Got a null" and returns null.
                logger.i("Got a $this")
            }
        } catch (e: ResponseException) {
            logger.w("response error: $e")
            null
        } catch (e: RequestException) {
            logger.w("request exception: $e")
            null
        } catch (e: SerializationException) {
            logger.w("Serialization exception: $e")
            null
        }
    }

    private fun buildBody(context: Context): String {
        // The request is rebuilt on every call, and the context is used only here and not kept.
        val requestModel = initConfigRequestBuilder.build(context, deviceInfo)
        return json.encodeToString(InitConfigRequest.serializer(), requestModel)
    }

    private fun convertToInitConfigModel(response: String?): InitConfigModel? {
        // A null body gives null; malformed JSON throws SerializationException, which fetchConfig
        // catches.
        return response?.let { json.decodeFromString<InitConfigModel>(it) }
    }
}
