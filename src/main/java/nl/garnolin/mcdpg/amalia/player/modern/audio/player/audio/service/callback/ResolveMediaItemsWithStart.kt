package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.callback

import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.MediaSession

import kotlinx.coroutines.guava.await

/**
 * Items are resolved before placement, so the saved-progress lookup sees the resolved first item.
 */
@OptIn(UnstableApi::class)
internal suspend fun resolveMediaItemsWithStart(
    mediaItems: List<MediaItem>,
    startPositionMs: Long,
    callback: DelegatedMediaLibrarySessionCallback,
    mediaSession: MediaSession,
    controller: MediaSession.ControllerInfo,
    startIndex: Int,
): MediaSession.MediaItemsWithStartPosition = mediaItems.map { callback.resolveMediaItem(it) }
    .let { mediaItems ->
        // An explicit start position from the controller is used as given
        if (startPositionMs != C.TIME_UNSET) {
            return@let with(callback) {
                setMediaItemsWithPosition(
                    mediaSession,
                    controller,
                    mediaItems,
                    startIndex,
                    startPositionMs,
                ).await()
            }
        }

        // Without a start position, resume from the saved progress of the item to play
        (if (startIndex == C.INDEX_UNSET) 0 else startIndex).let { startIndex ->
            val firstItem = mediaItems[startIndex]
            // Saved progress replaces the missing start position for the starting item only; an
            // unset start index means the first item, and an empty list throws here.
            val startPosMs = callback.progressFetcher.getExistingProgress(firstItem)

            // Both branches suspend until the player accepts the items, so the returned start
            // position matches what was applied.
            with(callback) {
                setMediaItemsWithPosition(
                    mediaSession,
                    controller,
                    mediaItems,
                    startIndex,
                    startPosMs,
                ).await()
            }
        }
    }
