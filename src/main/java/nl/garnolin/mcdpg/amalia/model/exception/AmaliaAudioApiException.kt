package nl.garnolin.mcdpg.amalia.model.exception

/**
 * The audio backend answered with an error; [errorCode] is its HTTP status.
 */
class AmaliaAudioApiException(errorCode: Int = 0) : AmaliaException("AudioApi", ERROR_CODE_AUDIO_BACKEND - errorCode, true)
