package nl.garnolin.mcdpg.amalia.video.ui.data.error

/**
 * Errors of the video UI that an [MCDPGVideoUiErrorMessageTransformer] can give its own message.
 */
public sealed class MCDPGVideoUiException(cause: Throwable?) : Exception(cause) {

    /**
     * The video could not be found (http 404).
     */
    public class VideoNotFoundException(cause: Throwable?) : MCDPGVideoUiException(cause)
}
