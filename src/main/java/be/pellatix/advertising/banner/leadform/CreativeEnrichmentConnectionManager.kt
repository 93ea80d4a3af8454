/*
 * Fetches a creative's enrichment by appending the creative id to a fixed host and decoding the
 * JSON body into CreativeEnrichmentModel. Failures are logged and turned into null.
 */
package be.pellatix.advertising.banner.leadform

import be.pellatix.advertising.banner.base.http.HttpClient
import be.pellatix.advertising.banner.base.warn
import kotlinx.serialization.json.Json

/** Fetches the enrichment of a creative from the host. */
class CreativeEnrichmentConnectionManager internal constructor(
    private val host: String = HOST,
    private val jsonInstance: Json = LeadformJson.json,
    private val httpClient: HttpClient = HttpClient.INSTANCE,
) {
    /**
     * Returns null without a creative id, and when the fetch or its parsing fails.
     */
    suspend fun fetch(creativeId: String?): CreativeEnrichmentModel? {
        creativeId ?: return null
        return try {
            // A null body from the HTTP client skips decoding and returns null. A body that fails
            // to decode throws and is caught below.
            httpClient.get("$host/$creativeId", TIMEOUT_MS)
                ?.let { jsonInstance.decodeFromString(CreativeEnrichmentModel.serializer(), it) }
        } catch (e: Exception) {
            warn("Creative enrichment for $creativeId failed", e)
            null
        }
    }

    companion object Factory {
        private const val HOST = "https://advertising-module.api.media-platform.example/creative-enrichment"
        /**
         * Passed to each get call as its timeout in milliseconds.
         */
        private const val TIMEOUT_MS = 5000L

        fun create(): CreativeEnrichmentConnectionManager = CreativeEnrichmentConnectionManager()
    }
}
