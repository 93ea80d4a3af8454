package nl.garnolin.mcdpg.amalia.model.exception

/**
 * The audio source has no valid url.
 */
class AmaliaAudioInvalidUrlSourceException : AmaliaException("AudioInvalidUrlSource", ERROR_CODE_AUDIO_GENERAL_INVALID_URL_SOURCE, true)
