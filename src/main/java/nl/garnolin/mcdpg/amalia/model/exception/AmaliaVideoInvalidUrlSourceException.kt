package nl.garnolin.mcdpg.amalia.model.exception

/**
 * The video source has no valid url.
 */
class AmaliaVideoInvalidUrlSourceException : AmaliaException("VideoInvalidUrlSource", ERROR_CODE_VIDEO_GENERAL_INVALID_URL_SOURCE, true)
