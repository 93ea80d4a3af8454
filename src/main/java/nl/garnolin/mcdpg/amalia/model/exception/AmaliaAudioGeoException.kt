package nl.garnolin.mcdpg.amalia.model.exception

/**
 * The audio is not allowed in the user's region.
 */
class AmaliaAudioGeoException : AmaliaException("AudioGeo", ERROR_CODE_AUDIO_NOT_ALLOWED, true)
