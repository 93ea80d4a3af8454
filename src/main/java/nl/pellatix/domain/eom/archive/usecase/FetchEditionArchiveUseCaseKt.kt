@file:JvmName("FetchEditionArchiveUseCaseKt")

package nl.pellatix.domain.eom.archive.usecase

import nl.pellatix.domain.NetworkApiException

/**
 * True only for HTTP exceptions with code 440; any other exception type gives false.
 */
fun Throwable.isUpdateRequiredError() =
    this is NetworkApiException.NetworkApiHttpException && responseCode == 440
