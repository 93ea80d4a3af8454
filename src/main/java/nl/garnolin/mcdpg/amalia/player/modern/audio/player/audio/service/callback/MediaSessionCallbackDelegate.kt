package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.callback

import androidx.media3.common.MediaItem
import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaSession
import com.google.common.collect.ImmutableList

/**
 * Hooks the session callback can delegate to for resolving items and serving library browsing and
 * search.
 */
interface MediaSessionCallbackDelegate {

    suspend fun resolveMediaItem(mediaItem: MediaItem): MediaItem

    /**
     * A null result is distinct from an empty list inside a LibraryResult.
     */
    suspend fun getChildren(parentId: String): LibraryResult<ImmutableList<MediaItem>>?

    suspend fun getItemsFromQuery(query: String): List<MediaItem>?

    suspend fun getLibraryRoot(browser: MediaSession.ControllerInfo): LibraryResult<MediaItem>?
}
