package nl.garnolin.mcdpg.amalia.player.common.exception

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaAudioApiException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaAudioGeoException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaAudioNetworkException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaInternalException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaVideoApiException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaVideoGeoException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaVideoNetworkException
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException

/**
 * Class that is responsible for mapping AmaliaNetworkExceptions to [AmaliaException].
 */
internal class AmaliaNetworkExceptionMapper {

    /**
     * Checks the type of the provided [throwable]:
     *     * If of type [AmaliaException], it is not altered and immediately returned.
     *     * If an [AmaliaNetworkException] we map this to the appropriate [AmaliaException] as follows:
     *         - If an [AmaliaNetworkException.NetworkError] and the type of this mapper is [Type.Audio],
     *           then we map this to an [AmaliaAudioNetworkException].
     *         - If an [AmaliaNetworkException.HttpError]
     *             * and the type of this mapper is [Type.Audio];
     *                 - and the error codes is either 403 or 451; then we map this to an [AmaliaAudioGeoException]
     *                 - otherwise we map it to an [AmaliaAudioApiException]
     *             * and the type of this mapper is [Type.Video]:
     *                 - and the error codes is either 403 or 451; then we map this to an [AmaliaVideoGeoException]
     *                 - otherwise we map it to an [AmaliaVideoApiException]
     *     * If not an [AmaliaNetworkException] we map this to an [AmaliaInternalException]
     *
     * @param throwable The throwable that should be mapped to an [AmaliaException].
     *
     * @return The mapped [AmaliaException].
     */
    fun toAudioAmaliaException(throwable: Throwable): AmaliaException {
        // Same mapping as toAmaliaException, with the type fixed to Audio.
        return toAmaliaException(throwable, Type.Audio)
    }

    /**
     * Checks the type of the provided [throwable]:
     *     * If of type [AmaliaException], it is not altered and immediately returned.
     *     * If an [AmaliaNetworkException] we map this to the appropriate [AmaliaException] as follows:
     *         - If an [AmaliaNetworkException.NetworkError] and the type of this mapper is [Type.Audio],
     *           then we map this to an [AmaliaAudioNetworkException].
     *         - If an [AmaliaNetworkException.HttpError]
     *             * and the type of this mapper is [Type.Audio];
     *                 - and the error codes is either 403 or 451; then we map this to an [AmaliaAudioGeoException]
     *                 - otherwise we map it to an [AmaliaAudioApiException]
     *             * and the type of this mapper is [Type.Video]:
     *                 - and the error codes is either 403 or 451; then we map this to an [AmaliaVideoGeoException]
     *                 - otherwise we map it to an [AmaliaVideoApiException]
     *     * If not an [AmaliaNetworkException] we map this to an [AmaliaInternalException]
     *
     * @param throwable The throwable that should be mapped to an [AmaliaException].
     * @param type The [Type] of this mapper.
     *
     * @return The mapped [AmaliaException].
     */
    fun toAmaliaException(
        throwable: Throwable,
        type: Type
    ): AmaliaException {
        return when {
            // An exception that is already an AmaliaException is returned as the same instance, so
            // mapping it again changes nothing.
            throwable is AmaliaException -> throwable
            // The NetworkError and HttpError checks come before the general Exception check.
            // Moving them after it would turn network failures into AmaliaInternalException.
            throwable is AmaliaNetworkException.NetworkError -> {
                toNetworkError(type)
            }
            throwable is AmaliaNetworkException.HttpError -> {
                toHttpError(throwable, type)
            }

            // Any other Exception is wrapped as its own cause.
            throwable is Exception -> AmaliaInternalException(throwable)
            else -> {
                // A Throwable that is not an Exception, such as an Error, is wrapped in an
                // IllegalArgumentException whose text includes the throwable's toString, because
                // only an Exception is passed as the cause.
                AmaliaInternalException(IllegalArgumentException("Unmappable error: $throwable"))
            }
        }
    }

    /**
     * Maps a [AmaliaNetworkException.NetworkError] to [AmaliaException] based on the provided [type].
     *
     * @param type The [Type] of this mapper.
     *
     * @return The mapped [AmaliaException].
     */
    private fun toNetworkError(type: Type): AmaliaException {
        return when (type) {
            // NetworkError carries no details, so the result is a fresh exception with default
            // values, chosen only by type.
            Type.Audio -> AmaliaAudioNetworkException()
            Type.Video -> AmaliaVideoNetworkException()
        }
    }

    /**
     * Maps a [AmaliaNetworkException.HttpError] to [AmaliaException] based on the provided [type].
     *
     * @param httpError The [AmaliaNetworkException.HttpError] that should be mapped.
     * @param type The [Type] of this mapper.
     *
     * @return The mapped [AmaliaException].
     */
    private fun toHttpError(
        httpError: AmaliaNetworkException.HttpError,
        type: Type
    ): AmaliaException {
        return when (type) {
            Type.Audio -> {
                // For example, 403 gives AmaliaAudioGeoException, while 404 gives
                // AmaliaAudioApiException(errorCode = 404).
                if (isGeoBlockResponse(httpError.errorCode)) {
                    AmaliaAudioGeoException()
                } else {
                    AmaliaAudioApiException(errorCode = httpError.errorCode)
                }
            }
            Type.Video -> {
                if (isGeoBlockResponse(httpError.errorCode)) {
                    AmaliaVideoGeoException()
                } else {
                    AmaliaVideoApiException(errorCode = httpError.errorCode)
                }
            }
        }
    }

    /**
     * Checks whether the provided [code] indicates the response is a geo block.
     *
     * @param code The error codes.
     *
     * @return true if the provided [code] is either 403 or 451, otherwise false.
     */
    private fun isGeoBlockResponse(code: Int): Boolean {
        // 403 and 451 are the only statuses treated as geo-blocking. PlaybackException mapping
        // uses the same pair to mark content NOT_ALLOWED.
        return code == 403 || code == 451
    }

    /**
     * Enumeration type indicating the type of the [AmaliaNetworkExceptionMapper] that is calling the mapper.
     */
    internal enum class Type {
        /**
         * Indicates that the mapper type is for audio content.
         */
        Audio,

        /**
         * Indicates that the mapper type is for video content.
         */
        Video
    }
}
