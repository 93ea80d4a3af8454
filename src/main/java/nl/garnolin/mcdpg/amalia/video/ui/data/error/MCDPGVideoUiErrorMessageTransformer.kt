package nl.garnolin.mcdpg.amalia.video.ui.data.error

import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.VideoAmaliaMediaSource

/**
 * Lets the app replace the message shown for a video UI error; null keeps the default message.
 */
public fun interface MCDPGVideoUiErrorMessageTransformer {
    public fun transform(exception: MCDPGVideoUiException, mediaSource: VideoAmaliaMediaSource): String?
}
