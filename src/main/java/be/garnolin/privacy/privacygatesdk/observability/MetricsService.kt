package be.garnolin.privacy.privacygatesdk.observability

import be.garnolin.privacy.privacygatesdk.client.metrics.ErrorMessage
import be.garnolin.privacy.privacygatesdk.client.metrics.ErrorType
import be.garnolin.privacy.privacygatesdk.client.metrics.MetricsClient

/**
 * Reports non-fatal errors through the [MetricsClient].
 */
class MetricsService(private val metricsClient: MetricsClient) {

    /**
     * Sends a non-fatal error metric, carrying the exception's message or an empty
     * message when there is none.
     */
    internal fun countError(errorMessage: ErrorMessage, exception: Exception? = null) =
        metricsClient.sendErrorMetric(
            errorMessage,
            ErrorType.NON_FATAL,
            exception?.message ?: ""
        )
}
