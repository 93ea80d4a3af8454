package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.callback

import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.LibraryResult
import androidx.media3.session.SessionError
import androidx.media3.session.MediaSession

/**
 * Root lookup is left to the delegate, which receives the browser's controller info and can answer
 * per caller.
 */
@OptIn(UnstableApi::class)
suspend fun getLibraryRootResult(delegate: MediaSessionCallbackDelegate, browser: MediaSession.ControllerInfo): LibraryResult<MediaItem> {
    return delegate.getLibraryRoot(browser) ?: LibraryResult.ofError(SessionError.ERROR_NOT_SUPPORTED)
}
