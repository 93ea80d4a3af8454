package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.callback

import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.LibraryResult
import androidx.media3.session.SessionError
import com.google.common.collect.ImmutableList

/**
 * Passes the delegate's result through unchanged, so paging and error codes are decided entirely
 * by the delegate.
 */
@OptIn(UnstableApi::class)
suspend fun getChildrenResult(delegate: MediaSessionCallbackDelegate, parentId: String): LibraryResult<ImmutableList<MediaItem>> {
    return delegate.getChildren(parentId) ?: LibraryResult.ofError(SessionError.ERROR_NOT_SUPPORTED)
}
