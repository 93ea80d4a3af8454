package nl.pellatix.domain.base

import java.io.IOException
import nl.pellatix.domain.NetworkApiException
import retrofit2.HttpException

/**
 * An error as the domain layer reports it to the layers above.
 */
interface DomainError

/**
 * No connection for network failures, UpdateRequired for HTTP 440, LoginRequired for HTTP 401 and
 * Other for anything else.
 */
fun Throwable.generateGeneralDomainError(): GeneralDomainError = when (this) {
    is IOException,
    is NetworkApiException.TimeoutException,
    -> GeneralDomainError.NoConnection
    is HttpException -> httpError(code())
    is NetworkApiException.NetworkApiHttpException -> httpError(responseCode)
    else -> GeneralDomainError.Other
}

@JvmName("generateGeneralDomainErrorOf")
fun generateGeneralDomainError(throwable: Throwable): GeneralDomainError = throwable.generateGeneralDomainError()

fun Throwable.toDomainError(): DomainError = generateGeneralDomainError()

private fun httpError(code: Int): GeneralDomainError = when (code) {
    440 -> GeneralDomainError.UpdateRequired
    401 -> GeneralDomainError.LoginRequired
    else -> GeneralDomainError.Other
}
