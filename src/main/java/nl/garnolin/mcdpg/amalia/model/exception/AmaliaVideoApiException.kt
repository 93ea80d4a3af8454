package nl.garnolin.mcdpg.amalia.model.exception

/**
 * The video backend answered with an error; [errorCode] is its HTTP status.
 */
class AmaliaVideoApiException(errorCode: Int = 0) : AmaliaException("VideoApi", ERROR_CODE_VIDEO_BACKEND - errorCode, true)
