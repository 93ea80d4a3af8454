package nl.garnolin.mcdpg.amalia.model.exception

/**
 * The video stream uses a protocol that cannot be played.
 */
class AmaliaVideoInvalidProtocolException : AmaliaException("VideoInvalidProtocol", ERROR_CODE_VIDEO_GENERAL_INVALID_STREAM, true)
