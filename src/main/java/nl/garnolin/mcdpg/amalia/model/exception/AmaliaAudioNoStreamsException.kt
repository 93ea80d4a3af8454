package nl.garnolin.mcdpg.amalia.model.exception

/**
 * The audio has no playable streams.
 */
class AmaliaAudioNoStreamsException : AmaliaException("AudioNoStreams", ERROR_CODE_AUDIO_GENERAL_NO_STREAMS, true)
