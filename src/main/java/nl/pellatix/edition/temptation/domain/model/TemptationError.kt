package nl.pellatix.edition.temptation.domain.model

import com.pellatix.temptationsdk.data.model.SdkErrorType

/**
 * Why the temptation SDK could not give paywalls.
 */
sealed class TemptationError {
    data object Network : TemptationError()
    data object Library : TemptationError()
    data object Configuration : TemptationError()
    data object Unknown : TemptationError()

    companion object {
        /**
         * Any error type this app does not know becomes Unknown.
         */
        fun safeBuild(sdkErrorType: SdkErrorType?): TemptationError = when (sdkErrorType) {
            SdkErrorType.NETWORK_ERROR -> Network
            SdkErrorType.LIBRARY_ERROR -> Library
            SdkErrorType.CONFIGURATION_ERROR -> Configuration
            else -> Unknown
        }
    }
}
