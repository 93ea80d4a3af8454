package nl.garnolin.mcdpg.amalia.network.client

import io.ktor.client.HttpClient
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

/**
 * A Ktor client bound to the [baseUrl] of one backend.
 *
 * @property installSettings The settings the SDK was installed with.
 */
class AmaliaHttpClient(
    val ktorClient: HttpClient,
    val baseUrl: String,
    sdkSettings: AmaliaSdkSettings,
) {
    val installSettings: AmaliaSdkSettings = sdkSettings
}
