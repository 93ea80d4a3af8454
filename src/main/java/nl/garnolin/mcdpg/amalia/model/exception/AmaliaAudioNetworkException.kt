package nl.garnolin.mcdpg.amalia.model.exception

/**
 * The audio backend could not be reached.
 */
class AmaliaAudioNetworkException : AmaliaException("AudioNetwork", ERROR_CODE_AUDIO_BACKEND, true)
