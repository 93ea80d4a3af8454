package nl.garnolin.mcdpg.amalia.model.exception

/**
 * The video has no playable streams.
 */
class AmaliaVideoNoStreamsException : AmaliaException("VideoNoStreams", ERROR_CODE_VIDEO_GENERAL_NO_STREAMS, true)
