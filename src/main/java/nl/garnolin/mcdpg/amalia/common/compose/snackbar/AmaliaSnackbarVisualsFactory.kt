package nl.garnolin.mcdpg.amalia.common.compose.snackbar

import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException

/**
 * Factory for [AmaliaSnackbarVisuals].
 *
 * @property stringProvider The [StringProvider] instance.
 */
class AmaliaSnackbarVisualsFactory(
    private val stringProvider: StringProvider,
) {

    /**
     * Creates an [AmaliaSnackbarVisuals] based on the given exception.
     *
     * @param[e] The exception that occurred.
     *
     * @return The created [AmaliaSnackbarVisuals] either [NoInternetSnackbarVisuals] or [GenericRetryErrorSnackbarVisuals].
     */
    fun createFrom(e: Throwable): AmaliaSnackbarVisuals {
        return when (e) {
            // Matching uses equality with the NetworkError object, so only that exact instance
            // maps to the no-internet message; every other throwable, including other network
            // exceptions, gets the generic retry error.
            AmaliaNetworkException.NetworkError -> NoInternetSnackbarVisuals(stringProvider)
            else -> GenericRetryErrorSnackbarVisuals(stringProvider)
        }
    }
}
