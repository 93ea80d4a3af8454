package nl.garnolin.mcdpg.amalia.network.client

import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText

import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException

internal suspend fun validateHttpResponse(response: HttpResponse) {
    val statusCode = response.status.value

    if (statusCode < 400) {
        // Only status codes >= 400 (4XX/5XX) are treated as errors
        return
    }

    // The body is read as text so the error carries the server payload. For example, a 404 throws
    // HttpError(404, body).
    val payload = response.bodyAsText()

    throw AmaliaNetworkException.HttpError(statusCode, payload)
}
