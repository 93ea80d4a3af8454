/*
 * Holds what the now-playing metadata shows and emits it as a map. The factory takes the stream's
 * own metadata first and falls back to the media source only for the title.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.state.model

import androidx.media3.common.MediaMetadata

import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.model.Emittable
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.title
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource

/**
 * Title and artist of what plays now, from the stream's metadata or else from the media source.
 */
data class ContentMetadata(
    val title: String?,
    val artist: String?,
) : Emittable {

    override fun toMap(): HashMap<String, Any?> = hashMapOf(
        "title" to title,
        "artist" to artist,
    )

    class Factory(
        private val stringProvider: StringProvider,
    ) {
        // The title falls back to the source's title when the stream has none, but the artist has
        // no fallback. For example, an untagged stream on a titled RadioMediaSource gives that
        // title and a null artist; a null source with no stream title gives a null title.
        fun create(mediaSource: AmaliaMediaSource?, mediaMetadata: MediaMetadata): ContentMetadata =
            ContentMetadata(
                title = mediaMetadata.title?.toString() ?: mediaSource?.title,
                artist = mediaMetadata.artist?.toString(),
            )

        companion object {
            // Both fields are null, the same result that a null source with empty stream metadata
            // would give.
            fun createEmpty(): ContentMetadata = ContentMetadata(title = null, artist = null)
        }
    }
}
