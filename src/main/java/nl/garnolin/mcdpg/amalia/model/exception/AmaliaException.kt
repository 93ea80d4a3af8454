package nl.garnolin.mcdpg.amalia.model.exception

import nl.garnolin.mcdpg.amalia.model.Emittable

/**
 * This is a custom Exception class for internal errors.
 * All errors should be offered this object to easily assist in problem detection and give meaningful errors back to the player
 * @constructor Create an AmaliaException
 * @param[exceptionName] The name of the exception, will be prepended with Fatal for fatal errors
 * @param[errorCode] The custom error code you want to use
 * @param[isFatal] Indicator if the exception is fatal
 */
open class AmaliaException(exceptionName: String, val errorCode: Int, val isFatal: Boolean) : Exception("${if (isFatal) "Fatal" else ""}$exceptionName($errorCode)"), Emittable {

    /**
     * The map carries only the code and fatal flag; the exception name and message are left out,
     * so receivers tell errors apart by errorcode alone.
     */
    override fun toMap(): HashMap<String, Any> {
        return hashMapOf(
            "errorcode" to errorCode,
            "isFatal" to isFatal
        )
    }

    /**
     * Overridden so logging shows the emitted map rather than the message built in the
     * constructor, e.g. {errorcode=-3007, isFatal=true}.
     */
    override fun toString(): String {
        return toMap().toString()
    }

    companion object {
        const val ERROR_CODE_AMALIA_INTERNAL = -30000

        /**
         * Video codes sit between -1000 and -5003, audio codes repeat the same layout shifted by
         * -10000, and config starts at -21000; keep new codes inside their own range.
         */
        const val ERROR_CODE_VIDEO_BACKEND = -1000
        const val ERROR_CODE_VIDEO_NOT_ALLOWED = -2000
        const val ERROR_CODE_VIDEO_PLAYBACK = -3000
        const val ERROR_CODE_VIDEO_PLAYBACK_HTTP_NOT_FOUND = -3007
        const val ERROR_CODE_VIDEO_ADS = -4000
        const val ERROR_CODE_VIDEO_GENERAL_NO_STREAMS = -5001
        const val ERROR_CODE_VIDEO_GENERAL_INVALID_URL_SOURCE = -5002
        const val ERROR_CODE_VIDEO_GENERAL_INVALID_STREAM = -5003

        const val ERROR_CODE_AUDIO_BACKEND = -11000
        const val ERROR_CODE_AUDIO_NOT_ALLOWED = -12000
        const val ERROR_CODE_AUDIO_PLAYBACK = -13000
        const val ERROR_CODE_AUDIO_GENERAL_NO_STREAMS = -15001
        const val ERROR_CODE_AUDIO_GENERAL_INVALID_URL_SOURCE = -15002
        const val ERROR_CODE_AUDIO_GENERAL_INVALID_STREAM = -15003

        const val ERROR_CODE_CONFIG_BACKEND = -21000
    }
}
