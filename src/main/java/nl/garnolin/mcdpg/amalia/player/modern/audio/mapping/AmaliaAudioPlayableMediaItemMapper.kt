package nl.garnolin.mcdpg.amalia.player.modern.audio.mapping

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaPlayable
import nl.garnolin.mcdpg.amalia.util.platform.ext.toUriOrNull

internal class AmaliaAudioPlayableMediaItemMapper() {

    fun toMediaItem(playable: AmaliaAudioPlayable): MediaItem {
        // The whole playable is stored in the metadata extras so toPlayable can rebuild it from
        // the MediaItem alone.
        val extras = bundleOf(EXTRA_PLAYABLE to playable)

        return MediaItem.Builder()
            .setMediaId(playable.mediaId)
            .setUri(playable.url)
            .setMediaMetadata(
                MediaMetadata.Builder()
                    .setArtworkUri(playable.imageUrl?.toUriOrNull())
                    .setTitle(playable.title)
                    .setSubtitle(playable.subtitle)
                    .setExtras(extras)
                    .build()
            )
            .build()
    }

    fun toPlayable(mediaItem: MediaItem): AmaliaAudioPlayable {
        val playable = (mediaItem.mediaMetadata.extras ?: Bundle()).let {
            val amaliaPlayable = it.getParcelable<AmaliaPlayable>(EXTRA_PLAYABLE)
            // Reads it first as the AmaliaPlayable interface and checks the type, so only an Audio
            // playable is read back as AmaliaAudioPlayable.
            when (amaliaPlayable?.type) {
                PlaybackType.Video -> null
                is PlaybackType.Audio -> it.getParcelable<AmaliaAudioPlayable>(EXTRA_PLAYABLE)
                null -> null
            }
        }
        // Throws IllegalStateException when the extras are missing, hold no playable under the
        // key, or hold a Video one.
        return checkNotNull(playable) {
            "Failed to get parcelised Playable from MediaItem: $mediaItem"
        }
    }

    private companion object {

        /**
         * Bundle key shared by toMediaItem and toPlayable; both must use the same value.
         */
        const val EXTRA_PLAYABLE = "playable"
    }
}
