package nl.pellatix.edition.component.web.domain

import okhttp3.HttpUrl

/**
 * Turns a url into one of the credentialed content flow, which logs the web page in.
 */
interface CredentialedContentRepository {
    suspend fun asCredentialedContentUrl(original: String): HttpUrl

    /**
     * Headers to send with credentialed content requests.
     */
    suspend fun extraHeaders(): Map<String, String>
}
