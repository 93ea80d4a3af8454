package nl.garnolin.mcdpg.amalia.model.exception

/**
 * Groups the error name enums; each nested enum mirrors the ErrorType entry of the same name, so
 * pick the names from the group that matches the type.
 */
class ErrorNames {

    /**
     * Lets AmaliaPlayerError accept a name from any group while emitting only its string value.
     */
    interface ErrorName {
        val value: String
    }

    enum class PlayerError(override val value: String): ErrorName {
        PLAYER_ERROR("playerError")
    }

    enum class RemoteError(override val value: String): ErrorName {
        REMOTE_ERROR("remoteError")
    }

    enum class ConnectionError(override val value: String): ErrorName {
        CONNECTION_FAILED("connectionFailed")
    }

    enum class DeviceError(override val value: String): ErrorName {
        MEMORY("outOfMemory"),
        NO_DECODER("noDecoder"),
        NO_SECURE_DECODER("noSecureDecoder"),
        QUERYING_DECODERS_FAILED("queryingDecodersFailed"),
        INSTANTIATING_DECODER_FAILED("instantiatingDecoderFailed")
    }

    enum class ContentError(override val value: String): ErrorName {
        CONTENT_ERROR("contentError"),
        NO_SRC_URI_PROVIDED("noSrcUriProvided"),
        INVALID_SRC_URI("invalidSrcUriProvided"),
        UNRECOGNIZED_MEDIA_FORMAT("unrecognizedMediaFormat"),
        NOT_ALLOWED("notAllowed")
    }

    enum class AdLoadError(override val value: String): ErrorName {
        /**
         * The string value is what receivers see, and it is not always the constant name (here
         * "onAdLoadError"); change values only together with whoever consumes them.
         */
        AD_LOAD_ERROR("onAdLoadError"),
        NO_AD_URI_PROVIDED("noAdUriProvided"),
        VAST_ASSET_NOT_FOUND("vastAssetNotFound"),
        VAST_MALFORMED_RESPONSE("vastMalformedResponse"),
        VAST_MEDIA_LOAD_TIMEOUT("vastMediaLoadTimeout"),
        VAST_NONLINEAR_ASSET_MISMATCH("vastNonLinearAssetMismatch"),
        VAST_TOO_MANY_REDIRECTS("vastTooManyRedirects"),
        /**
         * Unlike the other values, this one starts with a capital letter; matching on it is case
         * sensitive.
         */
        INTERNAL_AD_LOAD_ERROR("InternalAdLoadError"),
        OVERLAY_AD_LOADING_FAILED("overlayAdLoadingFailed"),
        COMPANION_AD_LOADING_FAILED("companionAdLoadingFailed"),
        VAST_LINEAR_ASSET_MISMATCH("vastLinearAssetMismatch")
    }

    enum class AdError(override val value: String): ErrorName {
        FAILED_TO_REQUEST_ADS("failedToRequestAds"),
        AD_PLAYBACK_ERROR("adPlaybackError"),
        INTERNAL_AD_ERROR("internalAdError"),
        INVALID_PARAMS("invalidParameters"),
        UNKNOWN_AD_RESPONSE("unknownAdResponse"),
        UNKNOWN_ERROR("unknownError"),
        OVERLAY_AD_PLAYING_FAILED("overlayAdPlayingFailed"),
        PLAYLIST_NO_CONTENT_TRACKING("playlistNoContentTracking"),
        /**
         * The emitted value is "videoPlayerError", not "videoPlayError".
         */
        VIDEO_PLAY_ERROR("videoPlayerError")
    }

    enum class Unknown(override val value: String): ErrorName {
        UNKNOWN("unknown")
    }

    enum class Unexpected(override val value: String): ErrorName {
        UNEXPECTED("unexpected")
    }
}
