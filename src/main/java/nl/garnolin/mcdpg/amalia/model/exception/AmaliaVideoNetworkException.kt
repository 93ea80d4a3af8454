package nl.garnolin.mcdpg.amalia.model.exception

/**
 * The video backend could not be reached.
 */
class AmaliaVideoNetworkException : AmaliaException("VideoNetwork", ERROR_CODE_VIDEO_BACKEND, true)
