package nl.garnolin.mcdpg.amalia.player.common.exception

import com.google.ads.interactivemedia.v3.api.AdError
import com.google.ads.interactivemedia.v3.api.AdError.AdErrorCode
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaPlayerError
import nl.garnolin.mcdpg.amalia.model.exception.ErrorNames
import nl.garnolin.mcdpg.amalia.model.exception.ErrorType

/**
 * Internal map from ima exception to public Amalia exception.
 */
@Suppress("LongMethod", "CyclomaticComplexMethod")
public fun AdError.toAmaliaPlayerError(): AmaliaPlayerError {
    // Every branch shares this map, so each AmaliaPlayerError carries the IMA numeric code and
    // message under the keys "code" and "message".
    val data: Map<String, Any> = buildMap {
        put("code", errorCodeNumber)
        put("message", message.orEmpty())
    }
    // Each IMA code is classed as either a load failure (AdLoadError) or a general ad failure
    // (AdError); changing a branch's type changes how callers group the error, not just its name.
    return when (errorCode) {
        // An empty VAST response has no dedicated name and reports the generic AD_LOAD_ERROR, the
        // same as a network failure or a VAST load timeout.
        AdErrorCode.VAST_EMPTY_RESPONSE -> {
            AmaliaPlayerError(
                type = ErrorType.AdLoadError,
                name = ErrorNames.AdLoadError.AD_LOAD_ERROR,
                message = message,
                data = data,
                exception = this
            )
        }
        // A network failure while requesting ads is treated as a load failure, not as
        // FAILED_TO_REQUEST_ADS.
        AdErrorCode.ADS_REQUEST_NETWORK_ERROR -> {
            AmaliaPlayerError(
                type = ErrorType.AdLoadError,
                name = ErrorNames.AdLoadError.AD_LOAD_ERROR,
                message = message,
                data = data,
                exception = this
            )
        }
        AdErrorCode.COMPANION_AD_LOADING_FAILED -> {
            AmaliaPlayerError(
                type = ErrorType.AdLoadError,
                name = ErrorNames.AdLoadError.COMPANION_AD_LOADING_FAILED,
                message = message,
                data = data,
                exception = this
            )
        }
        // FAILED_TO_REQUEST_ADS is classed as AdError, unlike the network and VAST request
        // failures above, which are AdLoadError.
        AdErrorCode.FAILED_TO_REQUEST_ADS -> {
            AmaliaPlayerError(
                type = ErrorType.AdError,
                name = ErrorNames.AdError.FAILED_TO_REQUEST_ADS,
                message = message,
                data = data,
                exception = this
            )
        }
        AdErrorCode.INTERNAL_ERROR -> {
            AmaliaPlayerError(
                type = ErrorType.AdError,
                name = ErrorNames.AdError.INTERNAL_AD_ERROR,
                message = message,
                data = data,
                exception = this
            )
        }
        AdErrorCode.INVALID_ARGUMENTS -> {
            AmaliaPlayerError(
                type = ErrorType.AdError,
                name = ErrorNames.AdError.INVALID_PARAMS,
                message = message,
                data = data,
                exception = this
            )
        }
        AdErrorCode.OVERLAY_AD_LOADING_FAILED -> {
            AmaliaPlayerError(
                type = ErrorType.AdLoadError,
                name = ErrorNames.AdLoadError.OVERLAY_AD_LOADING_FAILED,
                message = message,
                data = data,
                exception = this
            )
        }
        // Overlay loading failure is AdLoadError, but overlay playback failure is AdError.
        AdErrorCode.OVERLAY_AD_PLAYING_FAILED -> {
            AmaliaPlayerError(
                type = ErrorType.AdError,
                name = ErrorNames.AdError.OVERLAY_AD_PLAYING_FAILED,
                message = message,
                data = data,
                exception = this
            )
        }
        AdErrorCode.PLAYLIST_NO_CONTENT_TRACKING -> {
            AmaliaPlayerError(
                type = ErrorType.AdError,
                name = ErrorNames.AdError.PLAYLIST_NO_CONTENT_TRACKING,
                message = message,
                data = data,
                exception = this
            )
        }
        AdErrorCode.UNKNOWN_AD_RESPONSE -> {
            AmaliaPlayerError(
                type = ErrorType.AdError,
                name = ErrorNames.AdError.UNKNOWN_AD_RESPONSE,
                message = message,
                data = data,
                exception = this
            )
        }
        AdErrorCode.UNKNOWN_ERROR -> {
            AmaliaPlayerError(
                type = ErrorType.AdError,
                name = ErrorNames.AdError.UNKNOWN_ERROR,
                message = message,
                data = data,
                exception = this
            )
        }
        AdErrorCode.VAST_ASSET_NOT_FOUND -> {
            AmaliaPlayerError(
                type = ErrorType.AdLoadError,
                name = ErrorNames.AdLoadError.VAST_ASSET_NOT_FOUND,
                message = message,
                data = data,
                exception = this
            )
        }
        AdErrorCode.VAST_LINEAR_ASSET_MISMATCH -> {
            AmaliaPlayerError(
                type = ErrorType.AdLoadError,
                name = ErrorNames.AdLoadError.VAST_LINEAR_ASSET_MISMATCH,
                message = message,
                data = data,
                exception = this
            )
        }
        // VAST_LOAD_TIMEOUT shares AD_LOAD_ERROR, while VAST_MEDIA_LOAD_TIMEOUT below keeps its
        // own name.
        AdErrorCode.VAST_LOAD_TIMEOUT -> {
            AmaliaPlayerError(
                type = ErrorType.AdLoadError,
                name = ErrorNames.AdLoadError.AD_LOAD_ERROR,
                message = message,
                data = data,
                exception = this
            )
        }
        AdErrorCode.VAST_MALFORMED_RESPONSE -> {
            AmaliaPlayerError(
                type = ErrorType.AdLoadError,
                name = ErrorNames.AdLoadError.VAST_MALFORMED_RESPONSE,
                message = message,
                data = data,
                exception = this
            )
        }
        AdErrorCode.VAST_MEDIA_LOAD_TIMEOUT -> {
            AmaliaPlayerError(
                type = ErrorType.AdLoadError,
                name = ErrorNames.AdLoadError.VAST_MEDIA_LOAD_TIMEOUT,
                message = message,
                data = data,
                exception = this
            )
        }
        AdErrorCode.VAST_NONLINEAR_ASSET_MISMATCH -> {
            AmaliaPlayerError(
                type = ErrorType.AdLoadError,
                name = ErrorNames.AdLoadError.VAST_NONLINEAR_ASSET_MISMATCH,
                message = message,
                data = data,
                exception = this
            )
        }
        AdErrorCode.VAST_TOO_MANY_REDIRECTS -> {
            AmaliaPlayerError(
                type = ErrorType.AdLoadError,
                name = ErrorNames.AdLoadError.VAST_TOO_MANY_REDIRECTS,
                message = message,
                data = data,
                exception = this
            )
        }
        AdErrorCode.VIDEO_PLAY_ERROR -> {
            AmaliaPlayerError(
                type = ErrorType.AdError,
                name = ErrorNames.AdError.VIDEO_PLAY_ERROR,
                message = message,
                data = data,
                exception = this
            )
        }
        else -> {
            // Any IMA code not listed above falls back to AdError with UNKNOWN_ERROR, the same
            // result as an explicit UNKNOWN_ERROR, so new SDK codes never fail the mapping.
            AmaliaPlayerError(
                type = ErrorType.AdError,
                name = ErrorNames.AdError.UNKNOWN_ERROR,
                message = message,
                data = data,
                exception = this
            )
        }
    }
}
