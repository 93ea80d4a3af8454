package nl.garnolin.mcdpg.amalia.bff.network.client.http

import nl.garnolin.mcdpg.amalia.bff.network.client.converter.AmaliaBffResponseHttpErrorConverter
import nl.garnolin.mcdpg.amalia.bff.network.client.converter.requireResult
import nl.garnolin.mcdpg.amalia.bff.network.client.model.AmaliaBffResponse
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

class AmaliaBffHttpClient(
    val amaliaClient: AmaliaHttpClient,
    private val httpErrorConverter: AmaliaBffResponseHttpErrorConverter,
) {
    /**
     * Unwraps the BFF envelope so callers get the result itself. An exception from requireResult
     * becomes a Failure rather than being thrown.
     */
    fun <ResultType> toRequiredResult(result: AmaliaResult<AmaliaBffResponse<ResultType>>): AmaliaResult<ResultType> = result.run {
        when (this) {
            is AmaliaResult.Success -> {
                // Only Exception is caught, so other Throwables still propagate.
                try {
                    val result = value.requireResult()
                    AmaliaResult.Success(result)
                } catch (e: Exception) {
                    AmaliaResult.Failure(e)
                }
            }
            is AmaliaResult.Failure -> AmaliaResult.Failure(e)
        }.run {
            // This second pass sees both incoming failures and unwrap failures, so an HttpError
            // from either gets converted.
            when (this) {
                is AmaliaResult.Success -> this
                is AmaliaResult.Failure -> {
                    // HTTP errors are converted into BFF-specific exceptions
                    val throwable = when (val nonNullException = e) {
                        is AmaliaNetworkException.HttpError -> {
                            httpErrorConverter.from(nonNullException)
                        }
                        else -> e
                    }
                    AmaliaResult.Failure(throwable)
                }
            }
        }
    }
}
