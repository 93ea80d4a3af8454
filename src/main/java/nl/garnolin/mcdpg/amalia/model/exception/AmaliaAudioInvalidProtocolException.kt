package nl.garnolin.mcdpg.amalia.model.exception

/**
 * The audio stream uses a protocol that cannot be played.
 */
class AmaliaAudioInvalidProtocolException : AmaliaException("AudioInvalidProtocol", ERROR_CODE_AUDIO_GENERAL_INVALID_STREAM, true)
