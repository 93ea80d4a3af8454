package nl.garnolin.mcdpg.amalia.model.exception

/**
 * The video is not allowed in the user's region.
 */
class AmaliaVideoGeoException : AmaliaException("VideoGeo", ERROR_CODE_VIDEO_NOT_ALLOWED, true)
