package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.mediaitem

import android.net.Uri

import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata

import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.StreamPicker
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.contentId
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.poster
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.productionInfo
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.subtitle
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.title
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.ArticleAudioMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.GameAdMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.OmnyMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.ProductionMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.RadioMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.UrlAdMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.UrlMediaSource

/**
 * A class that creates a [MediaItem] from an [AmaliaMediaSource]
 */
class AmaliaMediaItemMapper(
    private val radioMediaSourceMapper: RadioMediaSourceMapper
) {

    /**
     * Every source is marked playable and not a folder, so browsers list it as a leaf item. Title
     * and subtitle are each written to two fields so either field can be read.
     */
    private fun extractMediaMetadata(src: AmaliaMediaSource): MediaMetadata {
        return MediaMetadata.Builder()
            .setIsPlayable(true)
            .setFolderType(MediaMetadata.FOLDER_TYPE_NONE)
            .setDisplayTitle(src.title)
            .setTitle(src.title)
            .setSubtitle(src.subtitle)
            .setArtist(src.subtitle)
            .setArtworkUri(src.poster?.let { Uri.parse(it) })
            .build()
    }

    /**
     * Returns null when a source has nothing to play. Ad sources always give null here, so
     * createMediaItem yields no item for them.
     */
    private fun getUri(src: AmaliaMediaSource): Uri? {
        return when (src) {
            is ArticleAudioMediaSource -> Uri.parse(src.audioUrl)
            is MyChannelsMediaSource -> {
                // A missing production info or a stream list from which StreamPicker picks nothing
                // both end the lookup with null rather than throwing.
                val productionInfo = src.extra?.productionInfo ?: return null
                val stream = StreamPicker(productionInfo.streams)
                    .pick() ?: return null
                Uri.parse(stream.url)
            }

            is ProductionMediaSource -> {
                val productionInfo = src.productionInfo
                    ?: return null
                val stream = StreamPicker(productionInfo.streams)
                    .pick() ?: return null
                Uri.parse(stream.url)
            }

            is MyChannelsPodcastMediaSource -> {
                // The return null also covers a null podcast episode, since the let block only
                // runs when one is present.
                src.extra?.podcastEpisode?.let { Uri.parse(it.audioUrl) }
                    ?: return null
            }

            is OmnyMediaSource -> {
                src.extra?.clip?.let { Uri.parse(it.audioUrl) } ?: return null
            }

            is UrlMediaSource -> {
                // An empty contentUri gives null instead of parsing an empty Uri.
                if (src.contentUri.isEmpty()) {
                    return null
                }
                Uri.parse(src.contentUri)
            }

            is RadioMediaSource -> radioMediaSourceMapper.getUri(src)

            is GameAdMediaSource,
            is UrlAdMediaSource -> null
        }
    }

    /**
     * Creates a media item from an [AmaliaMediaSource]
     */
    fun createMediaItem(src: AmaliaMediaSource): MediaItem? {
        // No MediaItem is built without a Uri; callers must handle null.
        val uri = getUri(src) ?: return null
        return createFromMediaSource(src, uri)
    }

    private fun createBuilderFromUri(uri: Uri): MediaItem.Builder {
        return MediaItem.fromUri(uri).buildUpon()
    }

    /**
     * The media id is taken from contentId, and the metadata comes from the same source as the
     * Uri.
     */
    private fun createFromMediaSource(src: AmaliaMediaSource, uri: Uri): MediaItem {
        return createBuilderFromUri(uri)
            .setMediaMetadata(extractMediaMetadata(src))
            .setMediaId(src.contentId)
            .build()
    }
}
