package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.callback

import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaLibraryService
import com.google.common.collect.ImmutableList

/**
 * Search results are returned at once as a list, paired with the caller's library params, which
 * may be null.
 */
@OptIn(UnstableApi::class)
suspend fun getSearchResult(delegate: MediaSessionCallbackDelegate, query: String, params: MediaLibraryService.LibraryParams?): LibraryResult<ImmutableList<MediaItem>> {
    // Query is passed as received; empty strings are not filtered here.
    val items = delegate.getItemsFromQuery(query)
    return LibraryResult.ofItemList(items.orEmpty(), params)
}
