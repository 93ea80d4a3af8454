package nl.garnolin.mcdpg.amalia.bff.network.client.converter

import nl.garnolin.mcdpg.amalia.bff.network.client.model.AmaliaBffResponse
import nl.garnolin.mcdpg.amalia.bff.network.client.model.exception.AmaliaBffResponseEmptyResultError
import nl.garnolin.mcdpg.amalia.bff.network.client.model.exception.AmaliaBffResponseGenericError

/**
 * Checks if the response was a success, would throw an exception if not.
 *
 * @return The result from the response.
 */
public fun <ResultType> AmaliaBffResponse<ResultType>.requireResult(): ResultType {
    return when (response) {
        AmaliaBffResponse.Type.Success -> {
            // A success response with a null result is still treated as a failure, so callers
            // always get a non-null value.
            result ?: throw AmaliaBffResponseEmptyResultError
        }

        AmaliaBffResponse.Type.Error -> {
            // A missing message becomes an empty string, so the error always carries text.
            throw AmaliaBffResponseGenericError(statusCode, message.orEmpty())
        }
    }
}
