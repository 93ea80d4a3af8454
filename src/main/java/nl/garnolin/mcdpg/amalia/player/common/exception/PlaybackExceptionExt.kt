package nl.garnolin.mcdpg.amalia.player.common.exception

import android.annotation.SuppressLint
import androidx.annotation.OptIn
import androidx.media3.common.PlaybackException
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaPlayerError
import nl.garnolin.mcdpg.amalia.model.exception.ErrorNames
import nl.garnolin.mcdpg.amalia.model.exception.ErrorType

/**
 * Internal map from Api/Exo exception to public Amalia exception.
 */
@OptIn(UnstableApi::class)
@SuppressLint("SwitchIntDef")
internal fun PlaybackException.toAmaliaPlayerError(): AmaliaPlayerError {
    var name: ErrorNames.ErrorName = ErrorNames.Unknown.UNKNOWN
    var type: ErrorType = ErrorType.Unknown
    val data: MutableMap<String, Any> = mutableMapOf<String, Any>()
    // Only an ExoPlaybackException has a type. For any other PlaybackException the cast yields
    // null, which reaches the else branch: Unknown with an empty message.
    val message: String? = when ((this as? ExoPlaybackException)?.type) {
        ExoPlaybackException.TYPE_REMOTE -> {
            type = ErrorType.RemoteError
            name = ErrorNames.RemoteError.REMOTE_ERROR
            localizedMessage
        }

        ExoPlaybackException.TYPE_UNEXPECTED -> {
            type = ErrorType.Unexpected
            name = ErrorNames.Unexpected.UNEXPECTED
            localizedMessage
        }

        ExoPlaybackException.TYPE_SOURCE -> {
            type = ErrorType.ContentError
            name = ErrorNames.ContentError.UNRECOGNIZED_MEDIA_FORMAT
            // The HTTP status, and a message defaulting to "", are added to data only when the
            // cause is an InvalidResponseCodeException. Without that cause the name stays
            // UNRECOGNIZED_MEDIA_FORMAT.
            this.message.also {
                val cause = cause
                if (cause is HttpDataSource.InvalidResponseCodeException) {
                    if (cause.responseCode == 403 || cause.responseCode == 451) {
                        name = ErrorNames.ContentError.NOT_ALLOWED
                    }
                    data["statusCode"] = cause.responseCode
                    data["statusMessage"] = cause.responseMessage ?: ""
                }
            }
        }

        // The raw 2004 is matched against the ExoPlaybackException type value and reported as a
        // MEMORY device error.
        2004 -> {
            this.message.also {
                type = ErrorType.DeviceError
                name = ErrorNames.DeviceError.MEMORY
            }
        }

        ExoPlaybackException.TYPE_RENDERER -> {
            type = ErrorType.DeviceError
            // The name is left UNKNOWN and the message null unless the renderer exception is a
            // DecoderInitializationException. The next line casts cause, relying on it being that
            // same exception.
            if ((this as ExoPlaybackException).rendererException is MediaCodecRenderer.DecoderInitializationException) {
                val decoderInitializationException = cause as MediaCodecRenderer.DecoderInitializationException
                val codecInfo = decoderInitializationException.codecInfo
                // A null codec name means no decoder was picked. The reason is then, in order: the
                // decoder query failed, a secure decoder was required, or no decoder was found for
                // the mime type.
                if (codecInfo?.name == null) {
                    if (decoderInitializationException.cause is MediaCodecUtil.DecoderQueryException) {
                        name = ErrorNames.DeviceError.QUERYING_DECODERS_FAILED
                        "Error querying decoders"
                    } else if (decoderInitializationException.secureDecoderRequired) {
                        name = ErrorNames.DeviceError.NO_SECURE_DECODER
                        "This device does not provide a secure decoder for ${decoderInitializationException.mimeType}"
                    } else {
                        name = ErrorNames.DeviceError.NO_DECODER
                        "This device does not provide a decoder for ${decoderInitializationException.mimeType}"
                    }
                } else {
                    name = ErrorNames.DeviceError.INSTANTIATING_DECODER_FAILED
                    "Unable to instantiate decoder ${codecInfo?.name}"
                }
            } else {
                null
            }
        }

        else -> {
            type = ErrorType.Unknown
            name = ErrorNames.Unknown.UNKNOWN
            null
        }
    }

    // A null message becomes "", so the error always carries a non-null message.
    return AmaliaPlayerError(
        type = type,
        name = name,
        message = message.orEmpty(),
        data = data,
        exception = this
    )
}
