package be.pellatix.advertising.banner.leadform

import be.pellatix.advertising.banner.base.http.HttpClient
import be.pellatix.advertising.banner.base.util.toJsonString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/** Handles posting leadform submissions to the host. */
internal class SubmissionConnectionManager(
    private val host: String,
    private val jsonInstance: Json = LeadformJson.json,
    private val httpClient: HttpClient = HttpClient.INSTANCE,
    private val output: JsonElement,
) {
    /**
     * Submits the leadform for the given [auctionId].
     *
     * @return Boolean indicating success
     */
    suspend fun submit(formData: JsonElement, auctionId: String): Boolean {
        return try {
            // The output given to the constructor goes into every submission unchanged; only the
            // form data and auction id differ between calls.
            val submission = Submission(
                output = output,
                formData = formData,
                auctionId = auctionId,
            )
            httpClient.post(
                url = host,
                body = submission.toJsonString(jsonInstance),
                contentType = "application/json",
                timeout = 5000
            )
            // True only means post returned without throwing; the response is not inspected.
            true
        } catch (e: Exception) {
            false
        }
    }

    companion object
}
